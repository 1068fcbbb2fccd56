/*
 * Holds the ads script base URL; its trailing slash lets Retrofit append relative paths.
 */
package radar.accurate.weather.forecast.live.SplashAds.retrofit;

public interface Const {

    String BASE_URL = "https://script.google.com/macros/s/YOUR_SCRIPT_ID/";
}
