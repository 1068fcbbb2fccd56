/*
 * Shows native ads the same way as the other intro pages, plus a button that moves to NextActivity
 * through the interstitial helper. Unlike those pages, a back press leaves the whole task with
 * finishAffinity. When the exit flag is "on", the page first asks through a custom Snackbar
 * holding a native ad and yes/close buttons. showExitDialog needs the layout set in onCreate,
 * because the Snackbar anchors to R.id.main_lay.
 */
package radar.accurate.weather.forecast.live.SplashScreenModule;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;

import radar.accurate.weather.forecast.live.R;
import radar.accurate.weather.forecast.live.SplashAds.adsmodule.Admob_Interstitial;
import radar.accurate.weather.forecast.live.SplashAds.adsmodule.Admob_Native_Advanced;
import radar.accurate.weather.forecast.live.SplashAds.adsmodule.Admob_Native_Banner_Extra_Small;
import radar.accurate.weather.forecast.live.SplashAds.adsmodule.AdsKeyConstant;
import radar.accurate.weather.forecast.live.SplashAds.retrofit.MyAppConstant;
import radar.accurate.weather.forecast.live.SplashAds.retrofit.model.AdsData;

public class LetsGoActivity extends AppCompatActivity {
    public void showExitDialog() {
        // LENGTH_INDEFINITE keeps the bar up until the close button dismisses it or the yes button
        // ends the task.
        final Snackbar snackbar = Snackbar.make(findViewById(R.id.main_lay), "", Snackbar.LENGTH_INDEFINITE);
        View snackView = this.getLayoutInflater().inflate(R.layout.ads_exit_dialog, null);
        Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
        // Zero padding lets the inflated view fill the bar edge to edge.
        snackbarLayout.setPadding(0, 0, 0, 0);

        // The ad loads into the dialog's own MainContainer, not the activity's.
        new Admob_Native_Advanced(this).Native_Ads((ViewGroup) snackView.findViewById(R.id.MainContainer));
        snackView.findViewById(R.id.btn_yes).setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override

            public void onClick(View view) {
                // finishAffinity closes this activity and those below it in the task that share
                // its affinity.
                finishAffinity();
            }
        });
        snackView.findViewById(R.id.close_exit).setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override

            public void onClick(View view) {
                snackbar.dismiss();
            }
        });
        // Index 0 places the custom view first among the bar's children, ahead of its default text
        // and action views.
        snackbarLayout.addView(snackView, 0);
        snackbar.show();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.splash_activity_letsgo);
        try {
            // Same rule as on the other intro pages: only the exact string "on" keeps the media
            // placeholder. An exception here also skips the native ad that follows.
            if (!((AdsData) MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition)).getAccidentAdsShow().matches("on")) {
                findViewById(R.id.rlNativeLoadPlaceHold).setVisibility(View.VISIBLE);
                findViewById(R.id.mediaAsPlaceHolderOfAd).setVisibility(View.GONE);
            }
            new Admob_Native_Advanced(LetsGoActivity.this).Native_Ads((ViewGroup) findViewById(R.id.MainContainer));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (((AdsData) MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition)).getExtraAdShow().matches("on")) {
                // This page uses the extra-small banner in R.id.nbs, where
                // ActivityStartAppDescription uses the regular banner in R.id.nb.
                new Admob_Native_Banner_Extra_Small(LetsGoActivity.this).Native_Banner((ViewGroup) findViewById(R.id.nbs));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        findViewById(R.id.iv_letsgo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LetsGoActivity.this, NextActivity.class);
                new Admob_Interstitial(LetsGoActivity.this).Show_With_Intent(intent, false);
            }
        });
    }

    @Override
    public void onBackPressed() {
        try {
            // When the exit flag is on, the Snackbar asks before leaving. When it is off, or
            // reading it throws, the task closes at once.
            if (((AdsData) MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition)).getExitFlowFlag().matches("on")) {
                showExitDialog();
            } else {
                finishAffinity();
            }
        } catch (Exception e) {
            finishAffinity();
        }
    }

}
