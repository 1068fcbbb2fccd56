// Stand-in for the AdMob SDK (an ad service, not served): a native ad (the stand-in never delivers one).
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
