/*
 * Created once with the Application; it stores no reference and holds no state.
 */
package radar.accurate.weather.forecast.live.SplashAds.adsmodule;

import android.app.Application;

/**
 * The app's app-open ad manager, made once by the application; the splash screen loads and shows
 * its own app-open ad.
 */
public class AppOpenManager {
    public AppOpenManager(Application application) {
    }
}
