// Stand-in for AdMob internals called under short names by the native banner loaders (ad service, not served): a feature flag (off).
package f5;

public class sm {
    private final Object value;

    public sm(Object value) {
        this.value = value;
    }

    public Object h() {
        return value;
    }
}
