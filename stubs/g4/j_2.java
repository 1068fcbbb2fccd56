// Stand-in for AdMob internals called under short names by the native banner loaders (ad service, not served): client factory.
package g4;

public class j_2 {
}
