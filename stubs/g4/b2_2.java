// Stand-in for AdMob internals called under short names by the native banner loaders (ad service, not served): request builder.
package g4;

import java.util.HashSet;

public class b2_2 {
    public final HashSet<String> d = new HashSet<>();
}
