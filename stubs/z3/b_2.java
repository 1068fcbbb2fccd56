// Stand-in for AdMob internals called under short names by the native banner loaders (ad service, not served): ad listener, no-op by default.
package z3;

public abstract class b_2 {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(k_2 loadAdError) {
    }
}
