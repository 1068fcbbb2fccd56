/*
 * Displays air-quality readings for the coordinates held by OpenWeatherHomeActivity and lets the
 * user switch between a compact panel, a details panel and a scale panel. onCreate binds the
 * views, builds an OpenWeatherMap air_pollution URL from the field values, and queues a Volley
 * JSON request. The request's response and error listeners receive this activity, so any result
 * reaches the screen only through them, after onCreate has returned. Toolbar home and the back key
 * both go through onBackPressed, which may show a full-screen ad before finishing.
 */
package radar.accurate.weather.forecast.live.openweather;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.android.volley.toolbox.JsonObjectRequest;

import app.weather.screens.AirQualityErrorListener;
import app.weather.screens.AirQualityResponseListener;

import base.BaseActivity;

import java.util.Locale;

import network.ApiHost;
import network.VolleySingleton;

import radar.accurate.weather.forecast.live.R;
import radar.accurate.weather.forecast.live.SplashAds.adsmodule.AdsKeyConstant;
import radar.accurate.weather.forecast.live.SplashAds.adsmodule.OldAds.OldInterstitial;
import radar.accurate.weather.forecast.live.SplashAds.adsmodule.OldAds.OnInterstitialAdsClose;
import radar.accurate.weather.forecast.live.SplashAds.retrofit.MyAppConstant;
import radar.accurate.weather.forecast.live.SplashAds.retrofit.model.AdsData;

import settings.UnitSettings;

/**
 * Implements View.OnClickListener so that one onClick can serve the four layouts registered in
 * onCreate, choosing what to do by view id.
 */
public class Airquality extends BaseActivity implements View.OnClickListener {

    public LinearLayout airQualityLayout;
    public LinearLayout airQualityLayoutNew;
    public LinearLayout airQualityScaleLayout;
    public LinearLayout airQualityDetailsLayout;
    public LinearLayout airQualityDetailsNewLayout;
    public LinearLayout detailsLayout;
    public LinearLayout qualityScaleLayout;
    public TextView airQualityTv;
    public TextView airQualityTextNew;
    public TextView airQualityText;
    public TextView textQualityLabel;
    public View viewBg;
    public View airViewBg;
    public TextView coText;
    public TextView noText;
    public TextView no2Text;
    public TextView o3Text;
    public TextView so2Text;
    public TextView pm2Text;
    public TextView pm10Text;
    public TextView nh3Text;

    /**
     * getDisplayLanguage returns the language's display name, such as "English", not a code such
     * as "en", and this name is what the request sends as the lang parameter.
     */
    public String languageName = Locale.getDefault().getDisplayLanguage();

    /**
     * These field initialisers run when the instance is constructed, before onCreate. The
     * coordinates are therefore a copy of OpenWeatherHomeActivity's static values at that moment,
     * and later changes there do not reach this request.
     */
    public String latitude = String.valueOf(OpenWeatherHomeActivity.latitude),
            longitude = String.valueOf(OpenWeatherHomeActivity.longitude),
            apiKey = "YOUR_OPENWEATHER_API_KEY";


    @Override
    public void onClick(View view) {
        // Each case sets a fixed visibility for the compact header, the expanded header, the
        // details panel and the scale panel, so the result does not depend on which panel was open
        // before.
        switch (view.getId()) {
            // A tap on the expanded header collapses the view: it shows the compact header again
            // and hides both the details and the scale panels.
            case R.id.air_qua_lauout_new:
                airQualityLayoutNew.setVisibility(View.GONE);
                airQualityLayout.setVisibility(View.VISIBLE);
                detailsLayout.setVisibility(View.GONE);
                qualityScaleLayout.setVisibility(View.GONE);
                // A single Animation instance is passed to startAnimation on detailsLayout twice,
                // and the second call restarts the same animation.
                Animation air2Anim = AnimationUtils
                        .loadAnimation(this, R.anim.slideupanim);
                airQualityDetailsNewLayout.setVisibility(View.VISIBLE);
                detailsLayout.startAnimation(air2Anim);
                // setAnimation only attaches the animation, which plays when the view is next
                // drawn, and the view is drawn because it was made visible a few lines above.
                airQualityLayout.setAnimation(AnimationUtils
                        .loadAnimation(this, R.anim.slideupanim));
                detailsLayout.startAnimation(air2Anim);
                break;
            // Opens the details panel and keeps the scale panel hidden, so only one of the two
            // panels is visible at a time.
            case R.id.air_quality_details:
                airQualityLayout.setVisibility(View.GONE);
                airQualityLayoutNew.setVisibility(View.VISIBLE);
                detailsLayout.setVisibility(View.VISIBLE);
                qualityScaleLayout.setVisibility(View.GONE);
                Animation airAnim = AnimationUtils
                        .loadAnimation(this, R.anim.slidedownanim);
                airQualityDetailsNewLayout.setVisibility(View.VISIBLE);
                Animation air1Anim = AnimationUtils
                        .loadAnimation(this, R.anim.slidedownanim);
                detailsLayout.startAnimation(airAnim);
                airQualityLayoutNew.startAnimation(air1Anim);
                detailsLayout.startAnimation(airAnim);
                break;
            // Mirrors the details case with the roles swapped: the scale panel is shown and the
            // details panel is hidden.
            case R.id.air_quality_scale:
                airQualityLayout.setVisibility(View.GONE);
                airQualityLayoutNew.setVisibility(View.VISIBLE);
                qualityScaleLayout.setVisibility(View.VISIBLE);
                detailsLayout.setVisibility(View.GONE);
                Animation airAnims = AnimationUtils
                        .loadAnimation(this, R.anim.slidedownanim);
                airQualityDetailsNewLayout.setVisibility(View.VISIBLE);
                Animation air1Anims = AnimationUtils
                        .loadAnimation(this, R.anim.slidedownanim);
                qualityScaleLayout.startAnimation(airAnims);
                airQualityLayoutNew.startAnimation(air1Anims);
                detailsLayout.startAnimation(airAnims);
                break;
            // Collapses in the same way as the expanded-header case, with the slide-up animation
            // started on the scale panel.
            case R.id.air_quality_scale_new:
                airQualityLayoutNew.setVisibility(View.GONE);
                airQualityLayout.setVisibility(View.VISIBLE);
                qualityScaleLayout.setVisibility(View.GONE);
                detailsLayout.setVisibility(View.GONE);
                Animation airAanim = AnimationUtils
                        .loadAnimation(this, R.anim.slideupanim);
                airQualityDetailsNewLayout.setVisibility(View.VISIBLE);
                qualityScaleLayout.startAnimation(airAanim);
                airQualityLayout.setAnimation(AnimationUtils
                        .loadAnimation(this, R.anim.slideupanim));
                detailsLayout.startAnimation(airAanim);
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must be called before setContentView, because the window rejects
        // feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_airquality);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar1);
        setSupportActionBar(toolbar);
        setTitle(null);
        // getSupportActionBar returns the toolbar installed two lines above, which is why it is
        // not null here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // created only for the side effects of its constructor
        new UnitSettings();

        // findViewById returns null when an id is not in activity_airquality, and the
        // setOnClickListener calls below would then throw.
        airQualityLayout = (LinearLayout) findViewById(R.id.air_qua_lauout);
        airQualityLayoutNew = (LinearLayout) findViewById(R.id.air_qua_lauout_new);
        airQualityDetailsLayout = (LinearLayout) findViewById(R.id.air_quality_details);
        airQualityDetailsNewLayout = (LinearLayout) findViewById(R.id.air_quality_details_new);
        airQualityScaleLayout = (LinearLayout) findViewById(R.id.air_quality_scale);
        LinearLayout qualityLayoutNew = (LinearLayout) findViewById(R.id.air_quality_scale_new);
        detailsLayout = (LinearLayout) findViewById(R.id.details_lauout);
        qualityScaleLayout = (LinearLayout) findViewById(R.id.qualityscale_layout);
        airQualityTv = (TextView) findViewById(R.id.airquality_tv);
        airQualityTextNew = (TextView) findViewById(R.id.airquality_tv_new);
        airQualityText = (TextView) findViewById(R.id.air_qua_text);
        textQualityLabel = (TextView) findViewById(R.id.text_qua);
        airViewBg = (View) findViewById(R.id.air_view_bg);
        viewBg = (View) findViewById(R.id.view_bg);
        coText = (TextView) findViewById(R.id.air_qua_co);
        noText = (TextView) findViewById(R.id.air_qua_no);
        no2Text = (TextView) findViewById(R.id.air_qua_no2);
        o3Text = (TextView) findViewById(R.id.air_qua_o3);
        so2Text = (TextView) findViewById(R.id.air_qua_so2);
        pm2Text = (TextView) findViewById(R.id.air_qua_pm2);
        pm10Text = (TextView) findViewById(R.id.air_qua_pm10);
        nh3Text = (TextView) findViewById(R.id.air_qua_nh3);

        // These four registrations decide which ids can reach onClick.
        airQualityLayoutNew.setOnClickListener(this);
        airQualityLayout.setOnClickListener(this);
        airQualityDetailsLayout.setOnClickListener(this);
        airQualityScaleLayout.setOnClickListener(this);
        // With latitude "12.5" and longitude "77.6", the string becomes host +
        // "/data/2.5/air_pollution?lat=12.5&lon=77.6&units=metric&lang=English&appid=" + key. The
        // ApiHost.of result is joined in through its string form.
        String airqualityApi =ApiHost.of("https://api.openweathermap.org") + "/data/2.5/air_pollution?" +
                "lat=" +
                latitude +
                "&lon=" +
                longitude +
                "&units=" +
                "metric"
                + "&lang=" +
                languageName
                +
                "&appid=" +
                apiKey;

        // the API key is masked so it does not end up in the log
        Log.d("Constraints", "getCurrentWeatherData: "+airqualityApi.replace(apiKey, "***"));
        // This three-argument JsonObjectRequest constructor issues a GET. Volley parses the body
        // as a JSONObject and delivers the result or the error on the main thread.
        JsonObjectRequest airQualityRequest = new JsonObjectRequest(airqualityApi,
                new AirQualityResponseListener(this), new AirQualityErrorListener(this));

        // The request is added to the application-wide Volley queue and runs asynchronously, so
        // the text views stay as laid out until the response listener fills them.
        VolleySingleton.getInstance(this).addToRequestQueue(airQualityRequest);


    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home/up arrow is routed to onBackPressed so that it follows the same ad-then-finish
        // flow as the back key.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }




    @Override
    public void onBackPressed() {
        try {
            // The ad configuration is read from shared preferences by a fixed index. A null
            // configuration, an index out of range or a null flag throws, and the catch then
            // simply finishes the activity.
            AdsData adsData = MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition);
            // matches is a whole-string regex match, so only the exact value "on" shows the
            // interstitial. In that case finish runs from the close callback, not directly.
            if (adsData.getExitFlowFlag().matches("on")) {
                OldInterstitial.loadShowFullScreenAds(Airquality.this, new OnInterstitialAdsClose() {
                    @Override
                    public void onAdsClose() {
                        finish();
                    }
                });
            } else {
                finish();
            }
        }
        catch (Exception e){
            // Neither path calls super.onBackPressed, so finish is the only way this activity
            // closes on back.
            finish();
        }

    }
}
