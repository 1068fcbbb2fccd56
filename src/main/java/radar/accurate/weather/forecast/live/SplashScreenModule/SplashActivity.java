/*
 * Runs the launch screen. It gets the ad settings, prepares an app open ad and the Facebook ads
 * SDK, then after fixed delays moves on to LetsGoActivity or HomeActivity_NEW, showing a splash ad
 * first when the settings turn one on. With a connection it requests the ad ID list and hands the
 * reply to AdsIdListCallback; without one it calls loadAds on whatever settings are cached.
 * loadAds schedules showSplashAd, which reads the cached record at AdsKeyConstant.adsIdPosition to
 * choose the path.
 */
package radar.accurate.weather.forecast.live.SplashScreenModule;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;

import com.facebook.ads.AdSettings;

import com.google.android.gms.ads.appopen.AppOpenAd;
import base.BaseActivity;
import splash.AdsIdListCallback;
import splash.AppOpenAdCallback;
import splash.SplashAdLoadListener;

import radar.accurate.weather.forecast.live.R;
import radar.accurate.weather.forecast.live.SplashAds.adsmodule.Admob_Interstitial;
import radar.accurate.weather.forecast.live.SplashAds.adsmodule.AdsKeyConstant;
import radar.accurate.weather.forecast.live.SplashAds.retrofit.AdsRetrofitClient;
import radar.accurate.weather.forecast.live.SplashAds.retrofit.AdsRetrofitService;
import radar.accurate.weather.forecast.live.SplashAds.retrofit.MyAppConstant;
import radar.accurate.weather.forecast.live.newUI.HomeActivity_NEW;
import fbinit.FacebookAdsInitializer;
import com.google.android.gms.ads.AdRequest;

public class SplashActivity extends BaseActivity {

    /**
     * Static, so it is shared across instances; when true, the open-ad path skips the ad and goes
     * on to LetsGoActivity.
     */
    public static boolean adShown = false;
    /**
     * isAdAvailable treats any non-null value as a loaded ad, and loadAds only starts a load while
     * this is null.
     */
    public AppOpenAd appOpenAd = null;
    public AppOpenAd.AppOpenAdLoadCallback adLoadListener;
    public AdsRetrofitService adsService;
    /** Runs the delayed steps to the next screen; they are dropped when the splash is destroyed. */
    private final Handler handler = new Handler();

    @Override
    public void onBackPressed() {
        // Back closes every activity in this task instead of only the splash.
        finishAffinity();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ads_activity_splash);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        adsService = AdsRetrofitClient.getService();

        // When offline, loadAds works from the cached settings alone.
        if (!MyAppConstant.isConnectedInternet(SplashActivity.this)) {
            loadAds();
        } else {
            adsService.doGetAdsIdList().enqueue(new AdsIdListCallback(SplashActivity.this));
        }
    }


    public final void loadAds() {
        if (MyAppConstant.getSharedPrefAdsData() != null) {
            // Stored as one below the server value: a delay click time of 5 becomes 4.
            AdsKeyConstant.interstitial_delay_click_time = MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getDelayClickTime() - 1;
            if (appOpenAd == null) {
                adLoadListener = new SplashAdLoadListener(SplashActivity.this);

                try {
                    String appOpen = "";
                    // matches needs the whole string to fit the pattern, so only exactly am or adx
                    // selects a unit; any other priority falls back to the am opener.
                    if (MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getAdsPriority().matches("am")) {
                        appOpen = MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getAmOpner();
                    } else if (MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getAdsPriority().matches("adx")) {
                        appOpen = MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getAdxOpner();
                    } else {
                        appOpen = MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getAmOpner();
                    }
                    // Loaded in portrait, with the outcome going to SplashAdLoadListener; any
                    // exception here is only printed, so the splash still moves on.
                    AppOpenAd.load(getApplicationContext(), appOpen, new AdRequest.Builder().build(), AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, adLoadListener);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Two seconds here plus the three-second wait inside showSplashAd on the open-ad path
            // gives the ad about five seconds to load before isAdAvailable is checked.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showSplashAd();
                }
            }, 2000);

            try {
                // The Facebook app id comes from the same cached record; a failure here is printed
                // and does not stop navigation, which is already scheduled.
                FacebookAdsInitializer.appId = String.valueOf(MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getFbAppId());
                FacebookAdsInitializer.initialize(this);
                AdSettings.addTestDevice("623b532e-017a-41b9-9fd9-b80d03419114");
            } catch (Exception e) {
                e.printStackTrace();
            }



        } else {
            // With no cached settings, showSplashAd runs at once; if the record still can't be
            // read, its catch block opens HomeActivity_NEW.
            showSplashAd();
        }
    }

    public final void showSplashAd() {
        try {
            // Flag on with type open waits for the app open ad. Flag on with any other type shows
            // an interstitial that carries the LetsGoActivity intent. Flag off goes to
            // HomeActivity_NEW after one second.
            if (MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getSplashAdsFlag().matches("on")) {
                if (MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getSplashAdsType().matches("open")) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // If an ad was already shown or none is loaded, the screen skips
                            // straight to LetsGoActivity.
                            if (adShown || !isAdAvailable()) {
                                Log.d("AppOpenManager", "Can not show ad.");

                                startActivity(new Intent(SplashActivity.this, LetsGoActivity.class));
                                finish();
                                return;
                            }

                            Log.d("AppOpenManager", "Will show ad.");

                            AppOpenAdCallback appOpenAdCallback = new AppOpenAdCallback(SplashActivity.this);

                            // Set before show so the ad's full-screen events reach
                            // AppOpenAdCallback; this branch does not start the next screen
                            // itself.
                            appOpenAd.setFullScreenContentCallback(appOpenAdCallback);

                            appOpenAd.show(SplashActivity.this);
                        }
                    }, 3000);

                } else {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(getApplicationContext(), LetsGoActivity.class);
                            Admob_Interstitial admobInterstitial = new Admob_Interstitial(SplashActivity.this);
                            // The interstitial helper is given the intent to open; this runnable
                            // does not call finish.
                            admobInterstitial.Show_With_Intent(intent, true);
                        }
                    }, 1000);
                }
            } else {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent i = new Intent(getApplicationContext(), HomeActivity_NEW.class);
                        startActivity(i);
                        finish();
                    }
                }, 1000);
            }
        } catch (Exception e) {
            // Any failure reading the settings, such as a null record or a bad position, skips ads
            // and goes to HomeActivity_NEW at once.
            startActivity(new Intent(getApplicationContext(), HomeActivity_NEW.class));
            finish();
        }
    }

    private boolean isAdAvailable() {
        return appOpenAd != null;
    }
}
