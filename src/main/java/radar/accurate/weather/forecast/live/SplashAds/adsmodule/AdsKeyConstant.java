/*
 * Mutable static values shared across the ads code. adsIdPosition picks the entry in the saved ads
 * list that the loaders read. Display counters start at zero, and each network's limit starts at
 * three.
 */
package radar.accurate.weather.forecast.live.SplashAds.adsmodule;

public class AdsKeyConstant {

    public static boolean isTimeToShowFullScreen = true;

    public static int adsIdPosition = 0;
    public static int interstitial_delay_click_time;
    public static com.google.android.gms.ads.interstitial.InterstitialAd mInterstitialAd;
    public static final int PERMISSION_REQUEST_CODE = 300;
    public static final String STORED_ADSID = "STORED_ADSID";

    public static int TOTAL_ADX_AD_DISPLAY = 0;
    public static int TOTAL_AM_AD_DISPLAY = 0;
    public static int TOTAL_FB_AD_DISPLAY = 0;
    public static int TOTAL_ADX_AD_LIMIT = 3;
    public static int TOTAL_AM_AD_LIMIT = 3;
    public static int TOTAL_FB_AD_LIMIT = 3;

}
