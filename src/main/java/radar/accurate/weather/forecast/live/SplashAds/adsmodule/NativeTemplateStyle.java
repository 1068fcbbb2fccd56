/*
 * Each call to the Builder's build returns a new style object; there are no options to set.
 */
package radar.accurate.weather.forecast.live.SplashAds.adsmodule;

/**
 * Look of a TemplateView; the default style is the only one built.
 */
public class NativeTemplateStyle {
    public static class Builder {
        public NativeTemplateStyle build() {
            return new NativeTemplateStyle();
        }
    }
}
