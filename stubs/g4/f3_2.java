// Stand-in for AdMob internals called under short names by the native banner loaders (ad service, not served): wraps the ad listener.
package g4;

public class f3_2 {
    public final z3.b_2 a;

    public f3_2(z3.b_2 listener) {
        this.a = listener;
    }
}
