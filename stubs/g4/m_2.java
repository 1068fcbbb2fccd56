// Stand-in for AdMob internals called under short names by the native banner loaders (ad service, not served): flag reader.
package g4;

import f5.sm;

public class m_2 {
    public static final m_2 d = new m_2();
    public final Reader c = new Reader();

    public static class Reader {
        public Object a(sm flag) {
            return flag.h();
        }
    }
}
