// Stand-in for AdMob internals called under short names by the native banner loaders (ad service, not served): request mapper.
package g4;

import android.content.Context;

public class m3_2 {
    public static final m3_2 a = new m3_2();

    public c2_2 a(Context context, c2_2 request) {
        return request;
    }
}
