/*
 * Writes the loaded ad straight into a public field of the held splash, and nothing here shows it.
 * A failed load does nothing, so the field keeps whatever it held before.
 */
package splash;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import radar.accurate.weather.forecast.live.SplashScreenModule.SplashActivity;

/**
 * Hands a loaded app-open ad to the splash; a failed load leaves it unset.
 */
public class SplashAdLoadListener extends AppOpenAd.AppOpenAdLoadCallback {
    public final SplashActivity activity;

    public SplashAdLoadListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(AppOpenAd appOpenAd) {
        activity.appOpenAd = appOpenAd;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
