/*
 * Runs a menu screen that receives the hourly, daily, minutely and current-weather lists from its
 * launching intent and hands them on to the feature screens it opens. onCreate reads the four
 * extras, attempts a Sunday filter on the daily list, then binds ten menu rows to this activity's
 * onClick. Eight rows pass their intent to Admob_Interstitial with false instead of starting it
 * directly. The privacy row starts its screen directly, and the share row waits for an
 * OldInterstitial close callback. Back presses follow the same ad-config check as
 * MoreFeaturesActivity before finishing.
 */
package radar.accurate.weather.forecast.live.newUI;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.weather.screens.MinutelyModel;

import radar.accurate.weather.forecast.live.R;
import radar.accurate.weather.forecast.live.SplashAds.adsmodule.Admob_Interstitial;
import radar.accurate.weather.forecast.live.SplashAds.adsmodule.AdsKeyConstant;
import radar.accurate.weather.forecast.live.SplashAds.adsmodule.OldAds.OldInterstitial;
import radar.accurate.weather.forecast.live.SplashAds.adsmodule.OldAds.OnInterstitialAdsClose;
import radar.accurate.weather.forecast.live.SplashAds.retrofit.MyAppConstant;
import radar.accurate.weather.forecast.live.SplashAds.retrofit.model.AdsData;
import radar.accurate.weather.forecast.live.SplashScreenModule.ActPrivacy;
import radar.accurate.weather.forecast.live.applanguagechange.AppLanguageChanger;
import radar.accurate.weather.forecast.live.astronomy.AstronomyActivity;
import radar.accurate.weather.forecast.live.newUI.pollen.PollenHomeActivity;
import radar.accurate.weather.forecast.live.newUI.weathermaps.WeatherMapsActivity;
import radar.accurate.weather.forecast.live.newUI.weekendweather.WeekendWeatherActivity;
import radar.accurate.weather.forecast.live.weathermodel.DailyModelClass;
import radar.accurate.weather.forecast.live.weathermodel.HourlyModelClass;
import radar.accurate.weather.forecast.live.weathermodel.WeatherModelClass;

/**
 * A single onClick serves all ten rows, told apart by view id.
 */
public class Nav_drawer_menu extends AppCompatActivity implements View.OnClickListener {

    public LinearLayout weatherForecastLayout;
    public LinearLayout weekendForecastLayout;
    public LinearLayout airQualityLayout;
    public LinearLayout historicForecastLayout;
    public LinearLayout astronomyLayout;
    public LinearLayout uvIndexLayout;
    public LinearLayout radarLayout;
    public LinearLayout pollenIndexLayout;
    public LinearLayout shareAppLayout;
    public LinearLayout menuPolicyLayout;

    /**
     * Each list field starts as an empty list in onCreate and is then replaced by its intent
     * extra, which is null when the key was not passed.
     */
    public List<DailyModelClass> dailyData, weekendDays;
    public List<HourlyModelClass> hourlyData;
    public List<WeatherModelClass> weatherData;
    public List<MinutelyModel> minuteData;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_nav_drawer_menu);


        // One try wraps all the extra reads and the filter loop, so any exception skips the rest
        // of the block silently. For example, with no "dailydata" extra, dailyData is null, all
        // four extras have already been read, the toString call throws, and weekendDays stays
        // empty.
        try {

            dailyData = new ArrayList<>();
            weekendDays = new ArrayList<>();
            hourlyData = new ArrayList<>();
            weatherData = new ArrayList<>();
            minuteData = new ArrayList<>();
            Intent intent = getIntent();
            // The cast checks only that the value is a List; element types are not verified here.
            hourlyData = (List<HourlyModelClass>) intent.getSerializableExtra("hourlydata");
            dailyData = (List<DailyModelClass>) intent.getSerializableExtra("dailydata");
            minuteData = (List<MinutelyModel>) intent.getSerializableExtra("minutedata");
            weatherData = (List<WeatherModelClass>) intent.getSerializableExtra("weatherdata");

            weekendDays = new ArrayList<>();

            Log.e("dailydata", dailyData.toString());

            // Sunday filter by the ISO day 7, on API 24 and up only. Here a single unparsable date
            // ends the whole loop, not just that entry.
            for (int i = 0; i < dailyData.size(); i++) {

                Date date = new Date(Long.parseLong(dailyData.get(i).getDailyDate()) * 1000);
                SimpleDateFormat simpleDateformat;
                // Below API 24 no entry matches, so weekendDays stays empty on older devices.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // "u" is the ISO day number of the week, 7 being Sunday
                    simpleDateformat = new SimpleDateFormat("u");
                    String day = simpleDateformat.format(date);
                    Log.d("TAG", "onCreate: " + day);

                    // The comparison is on the formatted text, so it matches the single character
                    // "7".
                    if (day.equalsIgnoreCase("7")) {
                        weekendDays.add(dailyData.get(i));
                    }
                }
            }


        } catch (Exception e) {

        }

        ImageView back = findViewById(R.id.backarrow);

        weatherForecastLayout = findViewById(R.id.weather_forecast);
        airQualityLayout = findViewById(R.id.air_quality);
        historicForecastLayout = findViewById(R.id.historic_forecast);
        astronomyLayout = findViewById(R.id.astronomy);
        uvIndexLayout = findViewById(R.id.uv_index);
        radarLayout = findViewById(R.id.radar);
        pollenIndexLayout = findViewById(R.id.pollen_index);
        weekendForecastLayout = findViewById(R.id.weekend_forecast);
        shareAppLayout = findViewById(R.id.share_app);
        menuPolicyLayout = findViewById(R.id.menu_policy);

        // All ten rows share this activity as listener; a row without a case in onClick does
        // nothing when tapped.
        weatherForecastLayout.setOnClickListener(this);
        airQualityLayout.setOnClickListener(this);
        historicForecastLayout.setOnClickListener(this);
        astronomyLayout.setOnClickListener(this);
        uvIndexLayout.setOnClickListener(this);
        radarLayout.setOnClickListener(this);
        pollenIndexLayout.setOnClickListener(this);
        weekendForecastLayout.setOnClickListener(this);
        shareAppLayout.setOnClickListener(this);
        menuPolicyLayout.setOnClickListener(this);


    }

    /**
     * Takes a View so it fits the click-handler signature; it opens the language screen through
     * Admob_Interstitial, like most menu rows.
     */
    public void setLanguageButton(View view) {
        Intent intent = new Intent(Nav_drawer_menu.this, AppLanguageChanger.class);
        new Admob_Interstitial(Nav_drawer_menu.this).Show_With_Intent(intent, false);
    }


    @Override
    public void onBackPressed() {
        try {
            AdsData adsData = MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition);
            // Only the exact string "on" matches the whole regex and delays finish until the ad
            // closes; any failure in the lookup falls to the catch, which still finishes.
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

    public void onBackPressedAction(View view) {
        onBackPressed();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.weather_forecast:
                Intent forecastIntent = new Intent(Nav_drawer_menu.this, DailyMinuteForecast.class);
                // Forwards all four lists under the same keys read in onCreate, so a list that was
                // missing here is passed on as null.
                forecastIntent.putExtra("dailydata", (Serializable) dailyData);
                forecastIntent.putExtra("minutedata", (Serializable) minuteData);
                forecastIntent.putExtra("hourlydata", (Serializable) hourlyData);
                forecastIntent.putExtra("weatherdata", (Serializable) weatherData);
                // setFlags replaces any earlier flags and addFlags ORs in the next, so both
                // CLEAR_TASK and CLEAR_TOP end up set.
                forecastIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                forecastIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                new Admob_Interstitial(Nav_drawer_menu.this).Show_With_Intent(forecastIntent, false);
                break;

            case R.id.weekend_forecast:
                Intent weekendIntent = new Intent(Nav_drawer_menu.this, WeekendWeatherActivity.class);
                // The weekend screen reads the full daily list under the "name" key, not the
                // filtered weekendDays.
                weekendIntent.putExtra("name", (Serializable) dailyData);
                weekendIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                weekendIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                new Admob_Interstitial(Nav_drawer_menu.this).Show_With_Intent(weekendIntent, false);
                break;

            case R.id.air_quality:
                Intent airQualityIntent = new Intent(Nav_drawer_menu.this, AirQuality.class);
                airQualityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                airQualityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                new Admob_Interstitial(Nav_drawer_menu.this).Show_With_Intent(airQualityIntent, false);
                break;

            case R.id.historic_forecast:
                Intent historicIntent = new Intent(Nav_drawer_menu.this, new_UI_Historic_forecast.class);
                historicIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                historicIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                new Admob_Interstitial(Nav_drawer_menu.this).Show_With_Intent(historicIntent, false);
                break;

            case R.id.astronomy:
                // Built on the application context and given no extras.
                Intent astronomyIntent = new Intent(getApplicationContext(), AstronomyActivity.class);
                new Admob_Interstitial(Nav_drawer_menu.this).Show_With_Intent(astronomyIntent, false);
                break;


            case R.id.pollen_index:
                Intent pollenIntent = new Intent(Nav_drawer_menu.this, PollenHomeActivity.class);
                // The pollen screen also receives the daily list under "name".
                pollenIntent.putExtra("name", (Serializable) dailyData);
                pollenIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                pollenIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                new Admob_Interstitial(Nav_drawer_menu.this).Show_With_Intent(pollenIntent, false);
                break;

            case R.id.uv_index:
                Intent uvIndexIntent = new Intent(Nav_drawer_menu.this, UvIndex.class);
                // The UV screen gets the hourly list under "name", the same key the other screens
                // use for the daily list.
                uvIndexIntent.putExtra("name", (Serializable) hourlyData);
                new Admob_Interstitial(Nav_drawer_menu.this).Show_With_Intent(uvIndexIntent, false);
                break;

            case R.id.radar:
                Intent radarIntent = new Intent(getApplicationContext(), WeatherMapsActivity.class);
                new Admob_Interstitial(Nav_drawer_menu.this).Show_With_Intent(radarIntent, false);
                break;
            case R.id.menu_policy:
                // The privacy screen opens directly, with no interstitial step.
                startActivity(new Intent(Nav_drawer_menu.this, ActPrivacy.class));
                break;


            case R.id.share_app:
                // The chooser is built and started only inside the ad's close callback. Any
                // exception there is swallowed, so a failed share leaves the user on the menu.
                OldInterstitial.loadShowFullScreenAds(this, new OnInterstitialAdsClose() {
                    @Override
                    public void onAdsClose() {

                        try {
                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("text/plain");
                            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Weather Forecast");
                            shareIntent.putExtra(Intent.EXTRA_TEXT, "\nLet me recommend you this application for Live Weather Forecast\n\nhttps://play.google.com/store/apps/details?id=radar.accurate.weather.forecast.live\n\n");
                            // createChooser shows the system picker with the given title, so the
                            // user chooses the target app rather than a default handler.
                            startActivity(Intent.createChooser(shareIntent, "choose one"));
                        } catch (Exception e) {
                        }
                    }
                });


                break;


        }

    }
}
