/*
 * Three ad lifecycle callbacks meet in one private step. Showing only sets a static flag on
 * SplashActivity. Dismissal and a failure to show both start LetsGoActivity and finish the splash,
 * so the user leaves the splash on either path.
 */
package splash;

import android.content.Intent;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import radar.accurate.weather.forecast.live.SplashScreenModule.LetsGoActivity;
import radar.accurate.weather.forecast.live.SplashScreenModule.SplashActivity;

/**
 * Marks the app-open ad as shown; once it is closed, or fails to show, the splash goes on to
 * LetsGoActivity.
 */
public class AppOpenAdCallback extends FullScreenContentCallback {
    public final SplashActivity activity;

    public AppOpenAdCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // The field is static, so the flag outlives this callback and any single splash instance.
        SplashActivity.adShown = true;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        next();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        next();
    }

    private void next() {
        activity.startActivity(new Intent(activity, LetsGoActivity.class));
        // Finishing after the start takes the splash off the back stack, so back from
        // LetsGoActivity cannot return to it.
        activity.finish();
    }
}
