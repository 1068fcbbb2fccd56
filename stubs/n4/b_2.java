// Stand-in for AdMob internals called under short names by the native banner loaders (ad service, not served): a native ad (never delivered) and its listener.
package n4;

import com.google.android.gms.ads.nativead.NativeAd;

public abstract class b_2 extends NativeAd {
    public interface c_2 {
        void onNativeAdLoaded(b_2 nativeAd);
    }
}
