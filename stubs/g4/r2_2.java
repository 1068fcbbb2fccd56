// Stand-in for AdMob internals called under short names by the native banner loaders (ad service, not served): a loader that never fills.
package g4;

public class r2_2 {
    final f3_2 listener;

    public r2_2() {
        this(null);
    }

    r2_2(f3_2 listener) {
        this.listener = listener;
    }
}
