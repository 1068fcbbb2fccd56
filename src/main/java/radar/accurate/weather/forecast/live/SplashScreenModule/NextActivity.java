/*
 * Shows the same native ad and extra-small banner logic as LetsGoActivity and moves on to
 * ActivityStartAppDescription through the interstitial helper. It also offers a share button and a
 * privacy page. A back press finishes only this activity: after OldInterstitial's ad when the exit
 * flag is "on", otherwise immediately.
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
import radar.accurate.weather.forecast.live.SplashAds.adsmodule.Admob_Native_Banner_Extra_Small;
import radar.accurate.weather.forecast.live.SplashAds.adsmodule.AdsKeyConstant;
import radar.accurate.weather.forecast.live.SplashAds.adsmodule.OldAds.OldInterstitial;
import radar.accurate.weather.forecast.live.SplashAds.adsmodule.OldAds.OnInterstitialAdsClose;
import radar.accurate.weather.forecast.live.SplashAds.retrofit.MyAppConstant;
import radar.accurate.weather.forecast.live.SplashAds.retrofit.model.AdsData;

public class NextActivity extends AppCompatActivity {

    public static final int defaultValue = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.splash_activity_next);
        try {
            // Only the exact string "on" keeps the media placeholder. An exception here also skips
            // the native ad, which shares the block.
            if (!((AdsData) MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition)).getAccidentAdsShow().matches("on")) {
                findViewById(R.id.rlNativeLoadPlaceHold).setVisibility(View.VISIBLE);
                findViewById(R.id.mediaAsPlaceHolderOfAd).setVisibility(View.GONE);
            }
            new Admob_Native_Advanced(NextActivity.this).Native_Ads((ViewGroup) findViewById(R.id.MainContainer));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (((AdsData) MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition)).getExtraAdShow().matches("on")) {
                // The banner is tried separately and loads into R.id.nbs only when the extra flag
                // is exactly "on".
                new Admob_Native_Banner_Extra_Small(NextActivity.this).Native_Banner((ViewGroup) findViewById(R.id.nbs));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        findViewById(R.id.iv_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NextActivity.this, ActivityStartAppDescription.class);
                // The next page opens through the interstitial helper, which receives the intent,
                // rather than directly.
                new Admob_Interstitial(NextActivity.this).Show_With_Intent(intent, false);
            }
        });

        findViewById(R.id.lnr_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a plain-text share message from the app name, the text " Download From :"
                // and a store details address whose id is this package name. Because the id comes
                // from getPackageName, the message follows a package rename without edits.
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                String shareBody = getApplicationContext().getString(R.string.app_name);
                String shareSubText = "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();
                share.putExtra(Intent.EXTRA_TEXT, shareBody + " Download From :" + shareSubText);
                // The chooser asks the user to pick a target app each time, under the title "Share
                // Text".
                startActivity(Intent.createChooser(share, "Share Text"));
            }
        });
        findViewById(R.id.lnr_privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The privacy page opens directly, with no interstitial, unlike the next button.
                Intent i = new Intent(NextActivity.this, ActPrivacy.class);
                startActivity(i);
            }
        });
    }

    @Override
    public void onBackPressed() {
        try {
            // If reading the exit flag throws, for example because the ad list entry is missing,
            // the catch ends in a plain finish.
            if (((AdsData) MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition)).getExitFlowFlag().matches("on")) {
                OldInterstitial.loadShowFullScreenAds(NextActivity.this, new OnInterstitialAdsClose() {
                    @Override
                    public void onAdsClose() {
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
