// Stand-in for AdMob internals called under short names by the native banner loaders (ad service, not served): holder of the client factory.
package g4;

public class l_2 {
    public static final l_2 f = new l_2();
    public final j_2 b = new j_2();
}
