// Stand-in for AdMob internals called under short names by the native banner loaders (ad service, not served): log helper.
package f5;

import android.util.Log;

public final class v20 {
    private v20() {
    }

    public static void h(String message, Throwable t) {
        Log.w("Ads", message, t);
    }

    public static void e(String message, Throwable t) {
        Log.e("Ads", message, t);
    }
}
