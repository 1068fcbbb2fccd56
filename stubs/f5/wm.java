// Stand-in for AdMob internals called under short names by the native banner loaders (ad service, not served): flags (off) and their set-up.
package f5;

import android.content.Context;

public final class wm {
    public static final sm G7 = new sm(Boolean.FALSE);

    private wm() {
    }

    public static void c(Context context) {
    }
}
