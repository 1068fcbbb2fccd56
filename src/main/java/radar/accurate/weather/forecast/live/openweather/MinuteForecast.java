/*
 * Shows a minute-by-minute forecast list handed over by the launching screen. onCreate builds a
 * full-screen window with a toolbar, reads the list from the intent extra "name", and binds it to
 * an animated RecyclerView through MinuteAdapter. Leaving goes through onBackPressed, which may
 * first show an interstitial ad depending on a stored exit-flow flag. The toolbar's up arrow
 * routes there too.
 */
package radar.accurate.weather.forecast.live.openweather;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.forecast.adapters.MinuteAdapter;
import app.weather.screens.MinutelyModel;

import com.mlsdev.animatedrv.AnimatedRecyclerView;

import base.BaseActivity;

import java.util.List;

import radar.accurate.weather.forecast.live.R;
import radar.accurate.weather.forecast.live.SplashAds.adsmodule.AdsKeyConstant;
import radar.accurate.weather.forecast.live.SplashAds.adsmodule.OldAds.OldInterstitial;
import radar.accurate.weather.forecast.live.SplashAds.adsmodule.OldAds.OnInterstitialAdsClose;
import radar.accurate.weather.forecast.live.SplashAds.retrofit.MyAppConstant;

public class MinuteForecast extends BaseActivity {

    public Toolbar toolbar;

    public List<MinutelyModel> forecastList;
    public RecyclerView forecastRecycler;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, otherwise Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_minute_forecast);
        toolbar = (Toolbar) findViewById(R.id.toolbar1);
        setSupportActionBar(toolbar);
        toolbar.setTitle("Minute forecast");
        setTitle(null);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        Intent in = getIntent();

        forecastRecycler = (AnimatedRecyclerView) findViewById(R.id.rv_minute_data);

        // The caller must store a serializable List<MinutelyModel> under "name". The cast is
        // unchecked, and if the extra is absent the list is null and is passed to the adapter as
        // is.
        forecastList = (List<MinutelyModel>) (in.getSerializableExtra("name"));
        Log.e("MINUTE DATA :", "" + forecastList);

        MinuteAdapter adapter = new MinuteAdapter(this, forecastList);

        forecastRecycler.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Replays the recycler's layout animation on its next layout pass, so the rows animate in.
        forecastRecycler.scheduleLayoutAnimation();



    }

    @Override
    public void onBackPressed() {

        try {
            // The flag must match "on" exactly. A missing entry or null anywhere in this chain
            // throws, and the catch simply finishes without an ad.
            if (MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getExitFlowFlag().matches("on")) {
                OldInterstitial.loadShowFullScreenAds(MinuteForecast.this, new OnInterstitialAdsClose() {
                    @Override
                    public void onAdsClose() {
                        // Finishing waits until the ad is closed, so the user returns only after
                        // dismissing it.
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


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow reuses the back path, so the same ad gate applies.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
