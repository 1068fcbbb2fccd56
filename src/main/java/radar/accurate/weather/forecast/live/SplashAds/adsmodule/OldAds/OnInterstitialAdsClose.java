/*
 * Callback invoked when an interstitial ad has been closed.
 */
package radar.accurate.weather.forecast.live.SplashAds.adsmodule.OldAds;

public interface OnInterstitialAdsClose {
    public void onAdsClose();
}
