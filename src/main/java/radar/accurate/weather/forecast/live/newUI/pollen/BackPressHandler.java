/*
 * Static exit helper for activities that reads the saved ads config to choose between closing
 * directly and closing after the interstitial.
 */
package radar.accurate.weather.forecast.live.newUI.pollen;

import android.app.Activity;

import radar.accurate.weather.forecast.live.SplashAds.adsmodule.AdsKeyConstant;
import radar.accurate.weather.forecast.live.SplashAds.adsmodule.OldAds.OldInterstitial;
import radar.accurate.weather.forecast.live.SplashAds.adsmodule.OldAds.OnInterstitialAdsClose;
import radar.accurate.weather.forecast.live.SplashAds.retrofit.MyAppConstant;

/**
 * Back on the pollen screens: the same exit flow as the other screens. With the exit flag exactly
 * "on" the screen closes after the interstitial; otherwise, or on any config exception, at once.
 */
public class BackPressHandler {
    public static void handleBackPress(final Activity activity) {
        try {
            // matches needs the whole string to equal "on", so "On" or " on" leads to an immediate
            // finish.
            if (MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getExitFlowFlag().matches("on")) {
                OldInterstitial.loadShowFullScreenAds(activity, new OnInterstitialAdsClose() {
                    @Override
                    public void onAdsClose() {
                        // Here finish waits until the interstitial reports that it was closed.
                        activity.finish();
                    }
                });
            } else {
                activity.finish();
            }
        } catch (Exception e) {
            // Covers a missing config, a bad index or a null flag, so a failed read still closes
            // the screen.
            activity.finish();
        }
    }
}
