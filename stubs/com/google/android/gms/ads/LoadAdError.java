// Stand-in for the AdMob SDK (an ad service, not served): the error every load of the stand-in ends in.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }

    /**
     * The SDK's LoadAdError has no such factory.
     */
    public static LoadAdError noFill() {
        return new LoadAdError(3, "No fill.");
    }
}
