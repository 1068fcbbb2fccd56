/*
 * Sets up a full-screen screen with a toolbar and an animated RecyclerView, then requests an
 * OpenWeatherMap forecast for a fixed city id through the shared Volley queue. Parsing and error
 * display are handed to MonthlyForecastResponseListener and MonthlyForecastErrorListener, which
 * receive this activity. The back key and the toolbar up arrow share one exit path that may show
 * an interstitial ad before finishing.
 */
package radar.accurate.weather.forecast.live.openweather;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import app.weather.screens.MonthlyForecastErrorListener;
import app.weather.screens.MonthlyForecastResponseListener;

import com.android.volley.toolbox.JsonObjectRequest;

import network.ApiHost;
import network.VolleySingleton;

import radar.accurate.weather.forecast.live.R;
import radar.accurate.weather.forecast.live.SplashAds.adsmodule.AdsKeyConstant;
import radar.accurate.weather.forecast.live.SplashAds.adsmodule.OldAds.OldInterstitial;
import radar.accurate.weather.forecast.live.SplashAds.adsmodule.OldAds.OnInterstitialAdsClose;
import radar.accurate.weather.forecast.live.SplashAds.retrofit.MyAppConstant;

public class MonthlyForecast extends BaseActivity {

    /**
     * Appended to the request URL as the appid query parameter.
     */
    public String apiKey="YOUR_OPENWEATHERMAP_API_KEY";

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_monthly_forecast);


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar1);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        TextView milesUnits = findViewById(R.id.tv_milesunits);
        TextView kmphUnits = findViewById(R.id.tv_kmphUnits);

        RecyclerView recyclerView = findViewById(R.id.data_rv);

        // loading the animation from XML file
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.slidedownanim);

        recyclerView.setAnimation(animation);

        // Holds the host returned by ApiHost.of plus the path and city id, without the key.
        String baseUrl=ApiHost.of("https://api.openweathermap.org") + "/data/2.5/forecast?id=524901";
        // URL is the address actually sent, with the key attached as appid.
        String URL=baseUrl+"&appid="+apiKey;
        // the API key is left out of the log
        Log.d("Constraints", "getCurrentWeatherData: "+baseUrl);

        // Built with no request body. The two listeners get this activity so they can fill its
        // views when the reply arrives.
        JsonObjectRequest objectRequest = new JsonObjectRequest(URL, new MonthlyForecastResponseListener(MonthlyForecast.this),new MonthlyForecastErrorListener(MonthlyForecast.this));
        // The request runs asynchronously, so onCreate returns before any forecast data exists.
        VolleySingleton.getInstance(this).addToRequestQueue(objectRequest);


    }

    @Override
    public void onBackPressed() {

        try {
            // Any exception while reading the stored ad settings falls to the catch, which closes
            // the screen without an ad.
            if (MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getExitFlowFlag().matches("on")) {
                OldInterstitial.loadShowFullScreenAds(MonthlyForecast.this, new OnInterstitialAdsClose() {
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


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow goes through onBackPressed so it obeys the same ad rule as the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


}
