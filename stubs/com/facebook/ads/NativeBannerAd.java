// Stand-in for Facebook Audience Network (an ad service, not served): native banner loads never fill, like NativeAd.
package com.facebook.ads;

import android.content.Context;

public class NativeBannerAd extends NativeAd {
    public NativeBannerAd(Context context, String placementId) {
        super(context, placementId);
    }
}
