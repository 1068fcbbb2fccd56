// Stand-in for AdMob internals called under short names by the native banner loaders (ad service, not served): makes a loader builder for an ad unit.
package g4;

import android.content.Context;

import f5.hv;

public class g_2 {
    public g_2(j_2 client, Context context, String adUnitId, hv adapterFactory) {
    }

    public Object d(Context context, boolean b) {
        return new c0_2();
    }
}
