// Stand-in for AdMob internals called under short names by the native banner loaders (ad service, not served): wraps the native-ad listener.
package f5;

import n4.b_2;

public class wx {
    public final b_2.c_2 a;

    public wx(b_2.c_2 listener) {
        this.a = listener;
    }
}
