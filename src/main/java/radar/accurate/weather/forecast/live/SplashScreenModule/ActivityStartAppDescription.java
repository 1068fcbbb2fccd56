/*
 * Shows a full-screen page with a native ad, an optional native banner and a start button that
 * opens HomeActivity_NEW through Admob_Interstitial.Show_With_Intent. Each ad choice reads the
 * same AdsData entry, taken from the shared-preference ad list at AdsKeyConstant.adsIdPosition,
 * and compares one of its string flags to "on". On back press the page either runs
 * OldInterstitial's full-screen ad and finishes when that ad closes, or finishes straight away.
 */
package radar.accurate.weather.forecast.live.SplashScreenModule;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import radar.accurate.weather.forecast.live.R;
import radar.accurate.weather.forecast.live.SplashAds.adsmodule.Admob_Interstitial;
import radar.accurate.weather.forecast.live.SplashAds.adsmodule.Admob_Native_Advanced;
import radar.accurate.weather.forecast.live.SplashAds.adsmodule.Admob_Native_Banner;
import radar.accurate.weather.forecast.live.SplashAds.adsmodule.AdsKeyConstant;
import radar.accurate.weather.forecast.live.SplashAds.adsmodule.OldAds.OldInterstitial;
import radar.accurate.weather.forecast.live.SplashAds.adsmodule.OldAds.OnInterstitialAdsClose;
import radar.accurate.weather.forecast.live.SplashAds.retrofit.MyAppConstant;
import radar.accurate.weather.forecast.live.SplashAds.retrofit.model.AdsData;
import radar.accurate.weather.forecast.live.newUI.HomeActivity_NEW;

public class ActivityStartAppDescription extends AppCompatActivity {
    public static final int defaultValue = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar for this window before the layout is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.splash_start_app_description);

        try {
            // String.matches takes a regex, so only the exact string "on" passes; "ON" or " on"
            // count as off. When the flag is off, the placeholder layout is shown and the media
            // placeholder hidden before the native ad loads. The native ad call shares this try
            // block, so an exception thrown while reading the flag (for example, a missing list
            // entry) also skips the ad.
            if (!((AdsData) MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition)).getAccidentAdsShow().matches("on")) {
                findViewById(R.id.rlNativeLoadPlaceHold).setVisibility(View.VISIBLE);
                findViewById(R.id.mediaAsPlaceHolderOfAd).setVisibility(View.GONE);
            }
            new Admob_Native_Advanced(ActivityStartAppDescription.this).Native_Ads((ViewGroup) findViewById(R.id.MainContainer));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The banner has its own try block, so a failure in the block above does not stop it.
            // It loads into R.id.nb only when the extra flag is exactly "on".
            if (((AdsData) MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition)).getExtraAdShow().matches("on")) {
                new Admob_Native_Banner(ActivityStartAppDescription.this).Native_Banner((ViewGroup) findViewById(R.id.nb));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        findViewById(R.id.iv_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityStartAppDescription.this, HomeActivity_NEW.class);
                // Navigation goes through the interstitial helper, which receives the intent to
                // launch, instead of calling startActivity here.
                new Admob_Interstitial(ActivityStartAppDescription.this).Show_With_Intent(intent, false);
            }
        });
    }

    @Override
    public void onBackPressed() {
        try {
            // If reading the exit flag throws, the catch falls back to a plain finish, so missing
            // ad data never keeps the user on this page.
            if (((AdsData) MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition)).getExitFlowFlag().matches("on")) {
                OldInterstitial.loadShowFullScreenAds(ActivityStartAppDescription.this, new OnInterstitialAdsClose() {
                    @Override
                    public void onAdsClose() {
                        // Finishing waits for the ad-close callback, so the page stays open until
                        // the ad is dismissed.
                        finish();

                    }
                });
            } else {
                finish();
            }
        } catch (Exception e) {
            finish();
        }
    }

}
