// Stand-in for AdMob internals called under short names by the native banner loaders (ad service, not served): ad loader (context, loader, request mapper).
package z3;

import android.content.Context;

import g4.m3_2;
import g4.q2_2;

public class d_2 {
    public final m3_2 a;
    public final Context b;
    public final q2_2 c;

    public d_2(Context context, q2_2 loader, m3_2 mapper) {
        this.b = context;
        this.c = loader;
        this.a = mapper;
    }
}
