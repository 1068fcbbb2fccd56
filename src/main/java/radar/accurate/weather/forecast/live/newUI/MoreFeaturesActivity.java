/*
 * Builds a screen of extra weather features from forecast lists passed in the launching intent. It
 * shows the first hourly entry's UV index with a severity word, and the first Sunday's date with
 * its morning and evening temperatures in the chosen units. It also queues an astronomy request
 * whose response goes to separate listener objects. onCreate works in a fixed order: read the
 * extras, filter Sundays, show a non-cancelable progress dialog, fill the UV and weekend views,
 * resolve units, wire the five view-more cards, then queue the request. Back presses may pass
 * through a full-screen ad before finishing, and card taps open detail screens, forwarding lists
 * where the target reads them.
 */
package radar.accurate.weather.forecast.live.newUI;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.toolbox.JsonObjectRequest;

import app.listeners.MoreFeaturesAstronomyErrorListener;
import app.listeners.MoreFeaturesAstronomyListener;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import radar.accurate.weather.forecast.live.R;
import radar.accurate.weather.forecast.live.SplashAds.adsmodule.AdsKeyConstant;
import radar.accurate.weather.forecast.live.SplashAds.adsmodule.OldAds.OldInterstitial;
import radar.accurate.weather.forecast.live.SplashAds.adsmodule.OldAds.OnInterstitialAdsClose;
import radar.accurate.weather.forecast.live.SplashAds.retrofit.MyAppConstant;
import radar.accurate.weather.forecast.live.SplashAds.retrofit.model.AdsData;
import radar.accurate.weather.forecast.live.astronomy.AstronomyActivity;
import radar.accurate.weather.forecast.live.newUI.weathermaps.WeatherMapsActivity;
import radar.accurate.weather.forecast.live.newUI.weekendweather.WeekendWeatherActivity;
import radar.accurate.weather.forecast.live.weathermodel.DailyModelClass;
import radar.accurate.weather.forecast.live.weathermodel.HourlyModelClass;

import network.ApiHost;
import network.VolleySingleton;

/**
 * The activity is its own click listener, so the single onClick below tells the five cards apart
 * by view id.
 */
public class MoreFeaturesActivity extends AppCompatActivity implements View.OnClickListener {

    public TextView morningTempText, eveningTempText, weekendDateText;

    public Dialog progressDialog;
    public SharedPreferences preferences;

    /**
     * Sunday entries copied from dailyData in forecast order; only element 0 is ever displayed.
     */
    public List<DailyModelClass> weekendDays;

    public CardView historicViewMore, astronomyViewMore, weekendViewMore, radarViewMore, uvIndexViewMore;

    public TextView moonPhaseText, sunriseText, sunsetText, uvIndexText, uvIndexDescText;
    /**
     * Any value other than exactly "metric" is shown in Fahrenheit by the branch in onCreate.
     */
    public String units;

    /**
     * Both lists come from intent extras and are forwarded unchanged to the weekend and UV screens
     * in onClick.
     */
    public List<DailyModelClass> dailyData;
    public List<HourlyModelClass> hourlyData;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // requestWindowFeature must run before setContentView; the platform rejects window
        // features requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_more_features);


        preferences = getSharedPreferences("shared_prefs", MODE_PRIVATE);
        // Only a starting value. It is replaced below with the stored choice, or with the country
        // default when none is stored.
        units = preferences.getString("units", "imperial");

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "WeatherMoreFeaturesActivity");
        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "WeatherMoreFeaturesActivity");


        Intent intent = getIntent();
        // getSerializableExtra returns null when the key is absent, and the UV code below reads
        // element 0, so the caller must pass a non-empty list under "hourlydata".
        hourlyData = (List<HourlyModelClass>) intent.getSerializableExtra("hourlydata");


        dailyData = new ArrayList<>();
        // The list read from the "name" extra replaces the empty list just created; a missing
        // extra leaves null, and the size() call in the loop then throws.
        dailyData = (List<DailyModelClass>) intent.getSerializableExtra("name");


        weekendDays = new ArrayList<>();


        // Collects the Sundays from the daily forecast. Only Sundays are taken.
        for (int i = 0; i < dailyData.size(); i++) {
            // The try sits inside the loop, so an entry whose date fails to parse is skipped while
            // the remaining days are still checked.
            try {
                // getDailyDate holds epoch seconds as text, and Date wants milliseconds, hence the
                // ×1000. Calendar uses the device time zone, so a timestamp near midnight can fall
                // on a different weekday in different zones.
                Date date = new Date(Long.parseLong(dailyData.get(i).getDailyDate()) * 1000);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                int day = calendar.get(Calendar.DAY_OF_WEEK);
                Log.d("TAG", "onCreate: " + day);

                if (day == Calendar.SUNDAY) {
                    weekendDays.add(dailyData.get(i));
                }
            } catch (Exception e) {
            }

        }


        // Full-screen and non-cancelable, so back and outside taps do not close it; nothing in
        // this class dismisses it.
        progressDialog = new Dialog(MoreFeaturesActivity.this, R.style.mytheme);
        progressDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        progressDialog.getWindow().setGravity(Gravity.CENTER);
        progressDialog.setContentView(R.layout.progressdialoglayout);
        progressDialog.setCancelable(false);
        progressDialog.show();

        moonPhaseText = findViewById(R.id.textview_moon_phase);
        sunriseText = findViewById(R.id.textview_sunrise);
        sunsetText = findViewById(R.id.textview_sunset);

        uvIndexText = findViewById(R.id.textview_uv_index);
        uvIndexDescText = findViewById(R.id.textview_uv_index_desc);
        Log.e("hourlyDataList", String.valueOf(hourlyData.get(0).getHourlyUVI()));
        // Element 0 is the first hourly entry, so the screen shows a single hour's value rather
        // than a daily maximum.
        uvIndexText.setText(getResources().getString(R.string.uv_index) + " " + String.valueOf(hourlyData.get(0).getHourlyUVI()));

        // The UVI is used as an int, so the ranges leave no gaps from 1 upward; for example 4
        // falls in 3..5 and shows "moderate". A value of 0 or below matches no branch, and the
        // description keeps whatever text the layout gave it.
        int uvIndex = hourlyData.get(0).getHourlyUVI();
        if (uvIndex >= 1 && uvIndex <= 2) {
            uvIndexDescText.setText(getResources().getString(R.string.low));
        } else if (uvIndex >= 3 && uvIndex <= 5) {
            uvIndexDescText.setText(getResources().getString(R.string.moderate));
        } else if (uvIndex >= 6 && uvIndex <= 7) {
            uvIndexDescText.setText(getResources().getString(R.string.high));
        } else if (uvIndex >= 8 && uvIndex <= 10) {
            uvIndexDescText.setText(getResources().getString(R.string.vhigh));
        } else if (uvIndex >= 11) {
            uvIndexDescText.setText(getResources().getString(R.string.extreme));
        }


        weekendDateText = findViewById(R.id.textview_weekend_weather_date);
        morningTempText = findViewById(R.id.textview_weekend_weather_mrng_temp);
        eveningTempText = findViewById(R.id.textview_weekend_weather_evng_temp);

        // Requires at least one Sunday in weekendDays. The daily forecast's eight days always hold
        // one.
        weekendDateText.setText(new SimpleDateFormat("EEE, d MMM").format(new Date(Long.valueOf(weekendDays.get(0).getDailyDate()) * 1000)));

        preferences = getSharedPreferences("shared_prefs", MODE_PRIVATE);


        try {
            // If countryCode is null, calling equals on it throws a NullPointerException. That is
            // caught, and units keeps the value read above.
            if (!HomeActivity_NEW.countryCode.equals(null)) {
                if (HomeActivity_NEW.countryCode.equalsIgnoreCase("US")) {
                    units = "imperial";
                } else {
                    units = "metric";
                }
            }
        } catch (Exception e) {

        }

        // Gives a stored "units" choice priority; the country-based value only serves as the
        // default. For example, with nothing stored and countryCode "DE", units ends up "metric".
        units = preferences.getString("units", units);
        Log.e("UNITS", units);
        // String comparison is exact and case-sensitive, so "Metric" would take the Fahrenheit
        // branch.
        if (units.equals("metric")) {
            morningTempText.setText(weekendDays.get(0).getDailyMorningTemp() + getResources().getString(R.string.metric_c));
            eveningTempText.setText(weekendDays.get(0).getDailyEveningTemp() + getResources().getString(R.string.metric_c));
        } else {
            // Java evaluates + left to right, so 32 is added numerically before the string is
            // appended. A morning temperature of 20 gives 20*9/5 = 36, then 36 + 32 = 68, then
            // "68" followed by the unit string.
            morningTempText.setText((weekendDays.get(0).getDailyMorningTemp() * 9 / 5) + 32 + getResources().getString(R.string.imperial_f));
            eveningTempText.setText((weekendDays.get(0).getDailyEveningTemp() * 9 / 5) + 32 + getResources().getString(R.string.imperial_f));
        }


        historicViewMore = findViewById(R.id.historic_weather_view_more);
        astronomyViewMore = findViewById(R.id.astronomy_view_more);
        weekendViewMore = findViewById(R.id.weekend_weather_view_more);
        radarViewMore = findViewById(R.id.radar_view_more);
        uvIndexViewMore = findViewById(R.id.uv_index_view_more);

        historicViewMore.setOnClickListener(this);
        astronomyViewMore.setOnClickListener(this);
        weekendViewMore.setOnClickListener(this);
        radarViewMore.setOnClickListener(this);
        uvIndexViewMore.setOnClickListener(this);


        // Latitude and longitude come from static fields on HomeActivity_NEW and are joined as
        // "lat,lon" in the q parameter; they must be set before this screen opens.
        String astroUrl = ApiHost.of("https://api.weatherapi.com") + "/v1/astronomy.json?key=YOUR_WEATHERAPI_KEY&q=" + HomeActivity_NEW.latitude + "," + HomeActivity_NEW.longitude;
        Log.d("TAG", "getAstroData: " + HomeActivity_NEW.latitude + "," + HomeActivity_NEW.longitude);

        // Volley runs the request asynchronously, so onCreate returns before either listener runs;
        // both are built with this activity.
        VolleySingleton.getInstance(MoreFeaturesActivity.this).addToRequestQueue(new JsonObjectRequest(astroUrl, new MoreFeaturesAstronomyListener(this), new MoreFeaturesAstronomyErrorListener(this)));


    }

    @Override
    public void onBackPressed() {
        try {
            // Looks up the ad configuration entry at adsIdPosition. A missing list, bad index or
            // null flag throws and lands in the catch, which still finishes.
            AdsData adsData = MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition);
            // matches treats "on" as a regex that must cover the whole string, so only the exact
            // value "on" delays finish until the ad's close callback.
            if (adsData.getExitFlowFlag().matches("on")) {
                OldInterstitial.loadShowFullScreenAds(this, new OnInterstitialAdsClose() {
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

    /**
     * Takes a View so it fits the click-handler signature; the view is ignored and the same
     * ad-aware back flow runs.
     */
    public void onBackPressedAction(View view) {
        onBackPressed();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.historic_weather_view_more:
                // The historic screen gets no extras.
                Intent historicIntent = new Intent(MoreFeaturesActivity.this, new_UI_Historic_forecast.class);
                startActivity(historicIntent);

                historicIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                historicIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);


                break;

            case R.id.astronomy_view_more:
                Intent astronomyIntent = new Intent(getApplicationContext(), AstronomyActivity.class);
                startActivity(astronomyIntent);
                break;

            case R.id.weekend_weather_view_more:
                Intent weekendIntent = new Intent(MoreFeaturesActivity.this, WeekendWeatherActivity.class);
                // Forwards the full daily list under "name", not weekendDays, so the weekend
                // screen receives every forecast day.
                weekendIntent.putExtra("name", (Serializable) dailyData);
                startActivity(weekendIntent);
                weekendIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                weekendIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                break;

            case R.id.radar_view_more:
                Intent radarIntent = new Intent(getApplicationContext(), WeatherMapsActivity.class);
                startActivity(radarIntent);
                break;

            case R.id.uv_index_view_more:
                Intent uvIndexIntent = new Intent(MoreFeaturesActivity.this, UvIndex.class);
                // The UV screen also reads its data under the "name" key, here holding the hourly
                // list.
                uvIndexIntent.putExtra("name", (Serializable) hourlyData);
                startActivity(uvIndexIntent);


                break;

        }
    }


}
