// Stand-in for AdMob internals called under short names by the native banner loaders (ad service, not served): load error.
package z3;

public class k_2 {
    private final int code;
    private final String message;

    public k_2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return code + ": " + message;
    }
}
