/*
 * Replaces the current screen with the intent's target: finishing after startActivity removes the
 * current activity from the back stack.
 */
package radar.accurate.weather.forecast.live.SplashAds.adsmodule;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens the next screen after an ad and finishes the current one.
 */
public class AdsActivityLauncher {
    public static void start(Activity activity, Intent intent) {
        activity.startActivity(intent);
        activity.finish();
    }
}
