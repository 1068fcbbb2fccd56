// Stand-in for AdMob internals called under short names by the native banner loaders (ad service, not served): adapter factory.
package f5;

public class hv {
}
