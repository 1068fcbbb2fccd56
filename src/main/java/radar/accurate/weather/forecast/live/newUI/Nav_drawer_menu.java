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
 * Menu screen that passes the forecast lists it was given on to each feature screen. Most entries
 * open their screen through an interstitial.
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


        // Everything up to the Sunday filter is guarded. A missing extra or a bad date stops the
        // work silently, and the menu still builds.
        try {

            dailyData = new ArrayList<>();
            weekendDays = new ArrayList<>();
            hourlyData = new ArrayList<>();
            weatherData = new ArrayList<>();
            minuteData = new ArrayList<>();
            Intent intent = getIntent();
            // These assignments replace the empty lists above. When an extra is absent, the field
            // becomes null, not empty, and later screens get null.
            hourlyData = (List<HourlyModelClass>) intent.getSerializableExtra("hourlydata");
            dailyData = (List<DailyModelClass>) intent.getSerializableExtra("dailydata");
            minuteData = (List<MinutelyModel>) intent.getSerializableExtra("minutedata");
            // Unlike MoreFeaturesActivity, daily data arrives here under "dailydata".
            weatherData = (List<WeatherModelClass>) intent.getSerializableExtra("weatherdata");

            weekendDays = new ArrayList<>();

            // Throws for a null dailyData, which skips the loop through the catch.
            Log.e("dailydata", dailyData.toString());

            // Sunday filter by the ISO day 7, on API 24 and up only. Here a single unparsable date
            // ends the whole loop, not just that entry.
            for (int i = 0; i < dailyData.size(); i++) {

                Date date = new Date(Long.parseLong(dailyData.get(i).getDailyDate()) * 1000);
                SimpleDateFormat simpleDateformat;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // "u" is the ISO day number of the week, 7 being Sunday
                    simpleDateformat = new SimpleDateFormat("u");
                    String day = simpleDateformat.format(date);
                    Log.d("TAG", "onCreate: " + day);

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
     * Click handler with the View signature. The language screen opens through the interstitial
     * helper.
     */
    public void setLanguageButton(View view) {
        Intent intent = new Intent(Nav_drawer_menu.this, AppLanguageChanger.class);
        new Admob_Interstitial(Nav_drawer_menu.this).Show_With_Intent(intent, false);
    }


    /**
     * Same exit rule as MoreFeaturesActivity. The exit ad plays only when the flag is exactly
     * "on", and any lookup failure still finishes.
     */
    @Override
    public void onBackPressed() {
        try {
            AdsData getData = MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition);
            if (getData.getExitFlowFlag().matches("on")) {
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
     * Routes through onBackPressed so the exit-ad rule still applies.
     */
    public void onBackPressedAction(View view) {
        onBackPressed();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.weather_forecast:
                Intent intent7 = new Intent(Nav_drawer_menu.this, DailyMinuteForecast.class);
                // These extra keys must match what DailyMinuteForecast reads, and each list may be
                // null if this screen received none.
                intent7.putExtra("dailydata", (Serializable) dailyData);
                intent7.putExtra("minutedata", (Serializable) minuteData);
                intent7.putExtra("hourlydata", (Serializable) hourlyData);
                intent7.putExtra("weatherdata", (Serializable) weatherData);
                intent7.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent7.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                new Admob_Interstitial(Nav_drawer_menu.this).Show_With_Intent(intent7, false);
                break;

            case R.id.weekend_forecast:
                Intent i = new Intent(Nav_drawer_menu.this, WeekendWeatherActivity.class);
                // Daily data is forwarded under "name", the key the weekend and pollen screens
                // read.
                i.putExtra("name", (Serializable) dailyData);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                new Admob_Interstitial(Nav_drawer_menu.this).Show_With_Intent(i, false);
                break;

            case R.id.air_quality:
                Intent i1 = new Intent(Nav_drawer_menu.this, AirQuality.class);
                i1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                i1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                new Admob_Interstitial(Nav_drawer_menu.this).Show_With_Intent(i1, false);
                break;

            case R.id.historic_forecast:
                Intent i2 = new Intent(Nav_drawer_menu.this, new_UI_Historic_forecast.class);
                i2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                i2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                new Admob_Interstitial(Nav_drawer_menu.this).Show_With_Intent(i2, false);
                break;

            case R.id.astronomy:
                Intent i3 = new Intent(getApplicationContext(), AstronomyActivity.class);
                new Admob_Interstitial(Nav_drawer_menu.this).Show_With_Intent(i3, false);
                break;


            case R.id.pollen_index:
                Intent i5 = new Intent(Nav_drawer_menu.this, PollenHomeActivity.class);
                i5.putExtra("name", (Serializable) dailyData);
                i5.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                i5.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                new Admob_Interstitial(Nav_drawer_menu.this).Show_With_Intent(i5, false);
                break;

            case R.id.uv_index:
                Intent i6 = new Intent(Nav_drawer_menu.this, UvIndex.class);
                // Hourly data goes to UvIndex under "name", matching MoreFeaturesActivity.
                i6.putExtra("name", (Serializable) hourlyData);
                new Admob_Interstitial(Nav_drawer_menu.this).Show_With_Intent(i6, false);
                break;

            case R.id.radar:
                Intent i4 = new Intent(getApplicationContext(), WeatherMapsActivity.class);
                new Admob_Interstitial(Nav_drawer_menu.this).Show_With_Intent(i4, false);
                break;
            case R.id.menu_policy:
                // The privacy screen opens directly, with no interstitial in front.
                startActivity(new Intent(Nav_drawer_menu.this, ActPrivacy.class));
                break;


            case R.id.share_app:
                // The share chooser opens only after the interstitial closes.
                OldInterstitial.loadShowFullScreenAds(this, new OnInterstitialAdsClose() {
                    @Override
                    public void onAdsClose() {

                        // Any exception while building or starting the share chooser is ignored,
                        // so sharing can fail without closing the menu.
                        try {
                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("text/plain");
                            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Weather Forecast");
                            shareIntent.putExtra(Intent.EXTRA_TEXT, "\nLet me recommend you this application for Live Weather Forecast\n\nhttps://play.google.com/store/apps/details?id=radar.accurate.weather.forecast.live\n\n");
                            startActivity(Intent.createChooser(shareIntent, "choose one"));
                        } catch (Exception e) {
                        }
                    }
                });


                break;


        }

    }
}
