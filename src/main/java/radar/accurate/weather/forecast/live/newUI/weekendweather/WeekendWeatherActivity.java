/*
 * Shows forecast details for two weekend days taken from a daily forecast list passed in the
 * launching intent. onCreate sets up a fullscreen layout and a native ad, binds the views, reads
 * the unit preference, and filters the list down to Saturday and Sunday entries. It then labels
 * the two tabs with the first two of those entries. Both tab buttons request an interstitial and,
 * once it closes, call one of two renderers. Each renderer recolours the tabs and overwrites the
 * same shared text views with entry 0 or entry 1. The back path also goes through an interstitial
 * when the remote ad config enables it.
 */
package radar.accurate.weather.forecast.live.newUI.weekendweather;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.skydoves.elasticviews.ElasticCardView;

import base.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import radar.accurate.weather.forecast.live.R;
import radar.accurate.weather.forecast.live.SplashAds.adsmodule.Admob_Native_Advanced;
import radar.accurate.weather.forecast.live.SplashAds.adsmodule.AdsKeyConstant;
import radar.accurate.weather.forecast.live.SplashAds.adsmodule.OldAds.OldInterstitial;
import radar.accurate.weather.forecast.live.SplashAds.adsmodule.OldAds.OnInterstitialAdsClose;
import radar.accurate.weather.forecast.live.SplashAds.retrofit.MyAppConstant;
import radar.accurate.weather.forecast.live.SplashAds.retrofit.model.AdsData;
import radar.accurate.weather.forecast.live.weathermodel.DailyModelClass;

public class WeekendWeatherActivity extends BaseActivity {

    /**
     * The full list as received from the intent extra "name"; it is only read during onCreate.
     */
    public List<DailyModelClass> dailyModels;
    /**
     * Saturday and Sunday entries in their original list order. Index 0 backs the left tab and
     * index 1 the right tab, so the screen needs at least two of them.
     */
    public List<DailyModelClass> weekendDays;
    public ElasticCardView leftButton;
    public ElasticCardView rightButton;
    // data
    public TextView sunriseText, sunsetText, moonriseText, moonsetText;
    public TextView eveningTempText;
    public TextView dayTempText;
    public TextView morningTempText;
    public TextView nightTempText;

    public TextView pressureText;
    public TextView humidityText;
    public TextView dewPointText;
    public TextView windText;
    public TextView windGustText;
    public TextView cloudsText;
    public TextView popText;
    public TextView rainText;
    public TextView windDegText;
    public TextView uvIndexText;
    public TextView leftDayLabel;
    public TextView rightDayLabel;

    /**
     * Read once in onCreate. Only the exact value "metric" selects metric output; anything else,
     * including the default "imperial", takes the converting branch.
     */
    public String unitSystem;

    @Override
    public void onBackPressed() {
        // Any failure reading the ad config, such as no stored data, a position out of range or a
        // null flag, lands in the catch and still closes the screen, so back always ends in
        // finish.
        try {
            AdsData adsData = MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition);
            // String.matches is a whole-string regex match, so only the exact value "on" shows the
            // interstitial. In that case finish is deferred until the ad callback reports the ad
            // closed.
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
     * Has the View-parameter shape of a click handler and routes into the same exit logic as the
     * system back key.
     */
    public void onBackPressedAction(View view) {
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, otherwise the framework throws;
        // together with the flags it removes the title bar and the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        setContentView(R.layout.activity_weekend_weather);

        try {
            AdsData adsData = MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition);
            // The same whole-string "on" rule applies. For any other value the loading placeholder
            // is shown and the media placeholder hidden. The native ad request below runs in both
            // cases, and a failure anywhere in this block is only printed, so the screen still
            // builds.
            boolean isAdsShow = adsData.getAccidentAdsShow().matches("on");
            if (!isAdsShow) {
                findViewById(R.id.rlNativeLoadPlaceHold).setVisibility(View.VISIBLE);
                findViewById(R.id.mediaAsPlaceHolderOfAd).setVisibility(View.GONE);
            }
            Admob_Native_Advanced admob_native_advanced = new Admob_Native_Advanced(this);
            admob_native_advanced.Native_Ads(findViewById(R.id.MainContainer));
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        unitSystem = getSharedPreferences("shared_prefs", Context.MODE_PRIVATE).getString("units", "imperial");

        leftButton = findViewById(R.id.leftElasticButton);
        rightButton = findViewById(R.id.rightElasticButton);

        // data
        sunriseText = findViewById(R.id.textSunrise);
        sunsetText = findViewById(R.id.textSunset);
        moonriseText = findViewById(R.id.textMoonrise);
        moonsetText = findViewById(R.id.textMoonset);
        eveningTempText = findViewById(R.id.evening_temp_value);
        dayTempText = findViewById(R.id.textview_day);
        morningTempText = findViewById(R.id.textview_morning);
        nightTempText = findViewById(R.id.night_temp_value);

        pressureText = findViewById(R.id.tv_pressure);
        humidityText = findViewById(R.id.tv_humidity);
        dewPointText = findViewById(R.id.tv_dewpoint);
        windText = findViewById(R.id.tv_wind);
        windGustText = findViewById(R.id.tv_windgust);
        cloudsText = findViewById(R.id.tv_clouds);
        popText = findViewById(R.id.tv_pop);
        rainText = findViewById(R.id.tv_rain);
        windDegText = findViewById(R.id.tv_wind_deg);
        uvIndexText = findViewById(R.id.tv_uvindex);

        CardView constraintLayout = findViewById(R.id.elasticCard);

        // Unchecked cast of the intent extra. A missing extra yields null, and the size call below
        // then throws NullPointerException before anything is shown.
        dailyModels = (List<DailyModelClass>) getIntent().getSerializableExtra("name");
        weekendDays = new ArrayList<>();

        for (int i = 0; i < dailyModels.size(); i++) {
            // getDailyDate holds epoch seconds as a string; multiplying by 1000L gives the
            // milliseconds Date expects, e.g. "86400" becomes 86400000. A non-numeric string
            // throws NumberFormatException, which nothing here catches.
            Date date = new Date(Long.parseLong(dailyModels.get(i).getDailyDate()) * 1000L);

            // The day of the week is read in the device's default time zone, so which entries
            // count as weekend days depends on that zone.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
            Log.d("TAG", "onCreate: " + dayOfWeek);

            // Entries keep list order, so if the forecast starts on a Sunday, index 0 is that
            // Sunday and index 1 is the following Saturday.
            if (dayOfWeek == Calendar.SATURDAY || dayOfWeek == Calendar.SUNDAY) {
                weekendDays.add(dailyModels.get(i));
            }
        }

        // The pattern gives the full day name, a spaced comma, a two-digit day, the full month
        // name and the year, using the default locale and time zone. With fewer than two weekend
        // entries, get(0) here or get(1) below throws IndexOutOfBoundsException.
        String firstWeekendDate = new SimpleDateFormat("EEEE , dd MMMM yyyy").format(new Date(Long.parseLong(weekendDays.get(0).getDailyDate()) * 1000L));

        leftDayLabel = findViewById(R.id.leftTextView);
        rightDayLabel = findViewById(R.id.rightTextView);
        leftDayLabel.setText(firstWeekendDate);
        rightDayLabel.setText(new SimpleDateFormat("EEEE , dd MMMM yyyy").format(new Date(Long.parseLong(weekendDays.get(1).getDailyDate()) * 1000L)));

        Log.d("TAG", "onCreate() returned: " + weekendDays.toString());

        // The tab does not switch immediately: the interstitial is requested first and the
        // first-day view is redrawn only from onAdsClose, so the switch depends on that callback
        // firing.
        leftButton.setOnClickListener(v -> {

            OldInterstitial.loadShowFullScreenAds(WeekendWeatherActivity.this, new OnInterstitialAdsClose() {
                @Override
                public void onAdsClose() {
                    showFirstWeekendDay();
                }
            });

        });

        rightButton.setOnClickListener(v -> {
            OldInterstitial.loadShowFullScreenAds(WeekendWeatherActivity.this, new OnInterstitialAdsClose() {
                @Override
                public void onAdsClose() {
                    showSecondWeekendDay();
                }
            });
        });


        // Runs last because it writes to both day labels and every detail view, all of which must
        // already be bound above; this makes the left tab the initial selection.
        showFirstWeekendDay();
    }

    /**
     * Marks the left tab as selected (blue background, white text) and the right one as
     * unselected. It then overwrites every shared detail view from weekendDays index 0, whichever
     * weekend day that is. Each call recomputes everything, so repeated taps redraw the same
     * values.
     */
    public final void showFirstWeekendDay() {

        leftDayLabel.setBackgroundColor(getResources().getColor(R.color.blue_theme));
        leftDayLabel.setTextColor(getResources().getColor(R.color.white));

        rightDayLabel.setBackgroundColor(getResources().getColor(R.color.white));
        rightDayLabel.setTextColor(getResources().getColor(R.color.blue_theme));

        Date saturdaySunriseDate = null;
        String saturdaySunriseTime;

        Date saturdaySunsetDate;
        String saturdaySunsetTime;

        Date saturdayMoonriseDate = null;
        String saturdayMoonriseTime;

        Date saturdayMoonsetDate;
        String saturdayMoonsetTime;

        Date saturdayDate = new Date(Long.parseLong(weekendDays.get(0).getDailyDate()) * 1000L);
        SimpleDateFormat formatter = new SimpleDateFormat("dd MMMM yyyy");
        String saturdayDateStr = formatter.format(saturdayDate);

        // Sun and moon times are epoch-second strings converted to milliseconds the same way as
        // the date above; a non-numeric value throws NumberFormatException.
        saturdaySunriseDate = new Date(Long.parseLong(weekendDays.get(0).getDailySunRise()) * 1000L);
        saturdaySunsetDate = new Date(Long.parseLong(weekendDays.get(0).getDailySunSet()) * 1000L);
        saturdayMoonriseDate = new Date(Long.parseLong(weekendDays.get(0).getDailyMoonRise()) * 1000L);
        saturdayMoonsetDate = new Date(Long.parseLong(weekendDays.get(0).getDailyMoonSet()) * 1000L);

        // "hh:mm aa" gives a zero-padded 12-hour clock with an AM/PM marker, e.g. 06:05 AM, in the
        // device's default time zone.
        SimpleDateFormat sdfTime = new SimpleDateFormat("hh:mm aa");

        saturdaySunriseTime = sdfTime.format(saturdaySunriseDate);
        saturdaySunsetTime = sdfTime.format(saturdaySunsetDate);
        saturdayMoonriseTime = sdfTime.format(saturdayMoonriseDate);
        saturdayMoonsetTime = sdfTime.format(saturdayMoonsetDate);

        sunriseText.setText(saturdaySunriseTime);
        sunsetText.setText(saturdaySunsetTime);
        moonriseText.setText(saturdayMoonriseTime);
        moonsetText.setText(saturdayMoonsetTime);

        // Metric shows the stored integers unchanged. The else branch treats the same stored
        // values as Celsius and converts them.
        if (unitSystem.equals("metric")) {
            dayTempText.setText(getString(R.string.day) + " : " + Integer.toString(weekendDays.get(0).getDailyDayTemp()) + getResources().getString(R.string.metric_c));
            morningTempText.setText(getString(R.string.morning) + " : " + Integer.toString(weekendDays.get(0).getDailyMorningTemp()) + getResources().getString(R.string.metric_c));
            eveningTempText.setText(getString(R.string.evening) + " : " + Integer.toString(weekendDays.get(0).getDailyEveningTemp()) + getResources().getString(R.string.metric_c));
            nightTempText.setText(getString(R.string.night) + " : " + Integer.toString(weekendDays.get(0).getDailyNightTemp()) + getResources().getString(R.string.metric_c));
            windText.setText(getString(R.string.wind) + " : " + Double.toString(weekendDays.get(0).getDailyWindSpeed()) + getResources().getString(R.string.wind_metric_unit));
        } else {
            // The conversion uses int arithmetic and truncates. For 21: 21*9 = 189, 189/5 = 37,
            // plus 32 gives 69 rather than 69.8. For -3: -27/5 = -5 (truncated toward zero), plus
            // 32 gives 27.
            dayTempText.setText(getString(R.string.day) + " : " + Integer.toString((weekendDays.get(0).getDailyDayTemp() * 9 / 5) + 32) + getResources().getString(R.string.imperial_f));

            morningTempText.setText(getString(R.string.morning) + " : " + Integer.toString((weekendDays.get(0).getDailyMorningTemp() * 9 / 5) + 32) + getResources().getString(R.string.imperial_f));

            eveningTempText.setText(getString(R.string.evening) + " : " + Integer.toString((weekendDays.get(0).getDailyEveningTemp() * 9 / 5) + 32) + getResources().getString(R.string.imperial_f));

            nightTempText.setText(getString(R.string.night) + " : " + Integer.toString((weekendDays.get(0).getDailyNightTemp() * 9 / 5) + 32) + getResources().getString(R.string.imperial_f));

            // Wind speed is scaled by 2.237 and printed with Double.toString without rounding, so
            // 5.0 becomes 11.185 followed by the imperial unit string.
            windText.setText(getString(R.string.wind) + " : " + Double.toString(weekendDays.get(0).getDailyWindSpeed() * 2.237) + getResources().getString(R.string.wind_imperial_unit));

        }

        // From here on the output is the same in both unit systems: each value gets its label and
        // a fixed unit string.
        pressureText.setText(getString(R.string.pressure) + " : " + Integer.toString(weekendDays.get(0).getDailyPressure()) + getResources().getString(R.string.pressure_units));

        humidityText.setText(getString(R.string.humidity) + " : " + Integer.toString(weekendDays.get(0).getDailyHumidity()) + getResources().getString(R.string.humidity_units));
        dewPointText.setText(getString(R.string.dewpoint) + " : " + Integer.toString(weekendDays.get(0).getDailyDewPoint()) + getResources().getString(R.string.dewpoint_units));

        // Wind degree, gust, precipitation, rain and UV index are printed as raw doubles with no
        // unit suffix; clouds are printed as an int.
        windDegText.setText(getString(R.string.wind_deg) + " : " + Double.toString(weekendDays.get(0).getDailyWindDegree()));
        windGustText.setText(getString(R.string.wind_gust) + " : " + Double.toString(weekendDays.get(0).getDailyWindGust()));

        cloudsText.setText(getString(R.string.clouds) + " : " + Integer.toString(weekendDays.get(0).getDailyClouds()));
        popText.setText(getString(R.string.pop) + " : " + Double.toString(weekendDays.get(0).getDailyPop()));
        rainText.setText(getString(R.string.rain) + " : " + Double.toString(weekendDays.get(0).getDailyRain()));
        uvIndexText.setText(getString(R.string.uv_index) + " : " + Double.toString(weekendDays.get(0).getDailyUVIndex()));
    }

    /**
     * Mirror of showFirstWeekendDay for index 1: the right tab is highlighted, the left is plain,
     * and the same views are overwritten with the second weekend entry. The two methods must set
     * the same views, since any view one sets and the other does not would keep the previous tab's
     * value.
     */
    private void showSecondWeekendDay() {

        leftDayLabel.setBackgroundColor(getResources().getColor(R.color.white));
        leftDayLabel.setTextColor(getResources().getColor(R.color.blue_theme));

        rightDayLabel.setBackgroundColor(getResources().getColor(R.color.blue_theme));
        rightDayLabel.setTextColor(getResources().getColor(R.color.white));

        Date sundaySunriseDate;
        String sundaySunriseTime;

        Date sundaySunsetDate;
        String sundaySunsetTime;

        Date sundayMoonriseDate;
        String sundayMoonriseTime;

        Date sundayMoonsetDate;
        String sundayMoonsetTime;

        Date sundayDate = new Date(Long.parseLong(weekendDays.get(1).getDailyDate()) * 1000L);
        SimpleDateFormat formatter = new SimpleDateFormat("dd MMMM yyyy");
        String sundayDateStr = formatter.format(sundayDate);

        sundaySunriseDate = new Date(Long.parseLong(weekendDays.get(1).getDailySunRise()) * 1000L);
        sundaySunsetDate = new Date(Long.parseLong(weekendDays.get(1).getDailySunSet()) * 1000L);
        sundayMoonriseDate = new Date(Long.parseLong(weekendDays.get(1).getDailyMoonRise()) * 1000L);
        sundayMoonsetDate = new Date(Long.parseLong(weekendDays.get(1).getDailyMoonSet()) * 1000L);

        SimpleDateFormat sdfTime = new SimpleDateFormat("hh:mm aa");

        sundaySunriseTime = sdfTime.format(sundaySunriseDate);
        sundaySunsetTime = sdfTime.format(sundaySunsetDate);
        sundayMoonriseTime = sdfTime.format(sundayMoonriseDate);
        sundayMoonsetTime = sdfTime.format(sundayMoonsetDate);

        sunriseText.setText(sundaySunriseTime);
        sunsetText.setText(sundaySunsetTime);
        moonriseText.setText(sundayMoonriseTime);
        moonsetText.setText(sundayMoonsetTime);

        // Same unit rule as for the first day: raw values for "metric", truncating Fahrenheit
        // conversion and 2.237 wind scaling otherwise.
        if (unitSystem.equals("metric")) {
            dayTempText.setText(getString(R.string.day) + " : " + Integer.toString(weekendDays.get(1).getDailyDayTemp()) + getResources().getString(R.string.metric_c));
            morningTempText.setText(getString(R.string.morning) + " : " + Integer.toString(weekendDays.get(1).getDailyMorningTemp()) + getResources().getString(R.string.metric_c));
            eveningTempText.setText(getString(R.string.evening) + " : " + Integer.toString(weekendDays.get(1).getDailyEveningTemp()) + getResources().getString(R.string.metric_c));
            nightTempText.setText(getString(R.string.night) + " : " + Integer.toString(weekendDays.get(1).getDailyNightTemp()) + getResources().getString(R.string.metric_c));
            windText.setText(getString(R.string.wind) + " : " + Double.toString(weekendDays.get(1).getDailyWindSpeed()) + getResources().getString(R.string.wind_metric_unit));
        } else {
            dayTempText.setText(getString(R.string.day) + " : " + Integer.toString((weekendDays.get(1).getDailyDayTemp() * 9 / 5) + 32) + getResources().getString(R.string.imperial_f));

            morningTempText.setText(getString(R.string.morning) + " : " + Integer.toString((weekendDays.get(1).getDailyMorningTemp() * 9 / 5) + 32) + getResources().getString(R.string.imperial_f));

            eveningTempText.setText(getString(R.string.evening) + " : " + Integer.toString((weekendDays.get(1).getDailyEveningTemp() * 9 / 5) + 32) + getResources().getString(R.string.imperial_f));

            nightTempText.setText(getString(R.string.night) + " : " + Integer.toString((weekendDays.get(1).getDailyNightTemp() * 9 / 5) + 32) + getResources().getString(R.string.imperial_f));

            windText.setText(getString(R.string.wind) + " : " + Double.toString(weekendDays.get(1).getDailyWindSpeed() * 2.237) + getResources().getString(R.string.wind_imperial_unit));
        }

        // Unit-independent fields, formatted identically to the first-day renderer so that
        // switching tabs changes only the values.
        pressureText.setText(getString(R.string.pressure) + " : " + Integer.toString(weekendDays.get(1).getDailyPressure()) + getResources().getString(R.string.pressure_units));

        humidityText.setText(getString(R.string.humidity) + " : " + Integer.toString(weekendDays.get(1).getDailyHumidity()) + getResources().getString(R.string.humidity_units));
        dewPointText.setText(getString(R.string.dewpoint) + " : " + Integer.toString(weekendDays.get(1).getDailyDewPoint()) + getResources().getString(R.string.dewpoint_units));

        windDegText.setText(getString(R.string.wind_deg) + " : " + Double.toString(weekendDays.get(1).getDailyWindDegree()));
        windGustText.setText(getString(R.string.wind_gust) + " : " + Double.toString(weekendDays.get(1).getDailyWindGust()));

        cloudsText.setText(getString(R.string.clouds) + " : " + Integer.toString(weekendDays.get(1).getDailyClouds()));
        popText.setText(getString(R.string.pop) + " : " + Double.toString(weekendDays.get(1).getDailyPop()));
        rainText.setText(getString(R.string.rain) + " : " + Double.toString(weekendDays.get(1).getDailyRain()));
        uvIndexText.setText(getString(R.string.uv_index) + " : " + Double.toString(weekendDays.get(1).getDailyUVIndex()));
    }
}
