// Stand-in for AdMob internals called under short names by the native banner loaders (ad service, not served): ad request.
package g4;

public class c2_2 {
    public c2_2(b2_2 builder) {
    }
}
