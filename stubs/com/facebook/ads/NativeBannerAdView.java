// Stand-in for Facebook Audience Network (an ad service, not served): renders a native banner (never reached: no ad loads).
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public final class NativeBannerAdView {
    public enum Type {
        HEIGHT_120
    }

    private NativeBannerAdView() {
    }

    /**
     * Returns a blank View, not the SDK's rendered banner.
     */
    public static View render(Context context, NativeBannerAd nativeAd, Type type) {
        return new View(context);
    }
}
