// Stand-in for AdMob internals called under short names by the native banner loaders (ad service, not served): flags (off).
package f5;

public final class yn {
    public static final sm c = new sm(Boolean.FALSE);

    private yn() {
    }
}
