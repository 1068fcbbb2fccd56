// Stand-in for Facebook Audience Network (an ad service, not served): native loads never fill (onError, posted to the main looper).
package com.facebook.ads;

import android.content.Context;

public class NativeAd extends NoFillAd<NativeAdListener> {
    public NativeAd(Context context, String placementId) {
    }
}
