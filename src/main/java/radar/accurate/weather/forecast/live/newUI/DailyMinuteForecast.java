/*
 * Shows a detailed forecast screen built from four lists passed in the launching Intent: current
 * conditions, a minute carousel, an hourly carousel and a daily carousel. onCreate sets up an ad
 * area, reads the saved unit setting, then runs readIntentData, bindViews and updateCurrentWeather
 * in that order, because bindViews and both detail methods read the lists and the units field.
 * Each of the hourly and daily carousels drives its own panel of detail text views: scrolling
 * toward an item or settling on it calls showHourlyDetails or showDailyDetails with that index.
 * Going back may first show a full-screen ad, depending on a remote ad flag, before the activity
 * finishes.
 */
package radar.accurate.weather.forecast.live.newUI;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.yarolegovich.discretescrollview.DiscreteScrollView;

import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

import androidx.appcompat.app.AppCompatActivity;

import app.forecast.adapters.DailyAdapter;
import app.forecast.adapters.HourlyAdapter;
import app.forecast.adapters.MinuteAdapter;

import app.weather.screens.MinutelyModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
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
import radar.accurate.weather.forecast.live.weathermodel.HourlyModelClass;
import radar.accurate.weather.forecast.live.weathermodel.WeatherModelClass;

/**
 * The activity itself receives the hourly carousel's scroll and item callbacks, while the daily
 * carousel uses anonymous listeners; onClick has an empty body.
 */
public class DailyMinuteForecast extends AppCompatActivity implements DiscreteScrollView.ScrollStateChangeListener, DiscreteScrollView.OnItemChangedListener, View.OnClickListener {

    /**
     * Index of the entry shown first: it selects the current conditions in weatherList and the
     * initial hourly and daily detail panels.
     */
    public static final int defaultPosition = 0;

    public TextView currentDateText;
    public TextView currentWeatherText;
    public TextView windText;
    public TextView humidityText;
    public TextView pressureText;

    public TextView hourlyTimeText;
    public TextView hourlyTempText;
    public TextView hourlyDateText;
    public TextView hourlyRealFeelText;
    public TextView hourlyDewPointText;
    public TextView hourlyCloudCeilingText;
    public TextView hourlyWindText;
    public TextView hourlyUvIndexText;
    public TextView hourlyPressureText;
    public TextView hourlyHumidityText;
    public TextView hourlyVisibilityText;

    public TextView dailyTimeText;
    public TextView dailyTempText;
    public TextView dailyDateText;
    public TextView dailyRealFeelText;
    public TextView dailyDewPointText;
    public TextView dailyCloudCeilingText;
    public TextView dailyWindText;
    public TextView dailyUvIndexText;
    public TextView dailyPressureText;
    public TextView dailyHumidityText;
    public TextView dailyVisibilityText;

    public SharedPreferences prefs;
    /**
     * Holds "metric" or "imperial" as read from preferences; the detail methods fill their
     * unit-specific fields only for those two values (any case), while updateCurrentWeather treats
     * anything other than exactly "metric" as imperial.
     */
    public String units;


    public DiscreteScrollView minuteScrollView;

    public DiscreteScrollView hourlyScrollView;
    public DiscreteScrollView dailyScrollView;

    /**
     * These four lists are replaced by the Intent extras in readIntentData, so each is null when
     * its extra is absent.
     */
    public List<MinutelyModel> minuteList;
    public List<WeatherModelClass> weatherList;
    public List<HourlyModelClass> hourlyList;
    public List<DailyModelClass> dailyList;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to run before setContentView, otherwise the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_daily_minute_forecast);

        try {

            // Ad settings are picked by index AdsKeyConstant.adsIdPosition from the cached ad
            // list; any failure in this block, such as missing data or an out-of-range index, is
            // caught so the forecast still loads.
            AdsData adsData = (AdsData) MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition);

            // matches takes a regular expression, so only a value of exactly "on" skips the
            // placeholder; any other value shows it.
            if (!adsData.getAccidentAdsShow().matches("on")) {
                findViewById(R.id.rlNativeLoadPlaceHold).setVisibility(View.VISIBLE);
            }

            // The native ad is placed into MainContainer.
            new Admob_Native_Advanced(this).Native_Ads((ViewGroup) findViewById(R.id.MainContainer));

        } catch (Exception e) {
            e.printStackTrace();
        }

        // get access to the shared preferences
        prefs = getSharedPreferences("shared_prefs", Context.MODE_PRIVATE);

        // Falls back to "metric" when no unit has been saved.
        units = prefs.getString("units", "metric");
        // The three calls share one try, so if weatherList is null or empty, bindViews throws at
        // its first read and neither the carousels nor updateCurrentWeather are set up.
        try {
            readIntentData();
            bindViews();
            updateCurrentWeather();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Finds views, fills the static current-weather fields from entry 0, fills the hourly and
     * daily panels for entry 0 and then configures the three carousels. Each group of detail views
     * is looked up just before its show method runs, because those methods write into these
     * fields.
     */
    public final void bindViews() {

        RelativeLayout getToolbarLayout;
        LinearLayout mainLayout;
        ImageView back_button;
        TextView location;
        TextView hourlydate_heading;
        TextView hourly_heading_time;
        TextView hourly_heading_temp;
        TextView dailydate_heading;
        TextView daily_heading_time;
        TextView dailylist_hourly_heading;
        TextView dailylist_hourly_days;
        LinearLayout boarder_bg1;
        LinearLayout boarder_bg2;

        getToolbarLayout = (RelativeLayout) findViewById(R.id.toolbar_layout);
        mainLayout = (LinearLayout) findViewById(R.id.bg_layout);
        back_button = (ImageView) findViewById(R.id.backarrow);
        location = (TextView) findViewById(R.id.locationtext);
        hourlydate_heading = (TextView) findViewById(R.id.heading1);
        hourly_heading_time = (TextView) findViewById(R.id.heading2);
        hourly_heading_temp = (TextView) findViewById(R.id.heading3);
        dailydate_heading = (TextView) findViewById(R.id.heading4);
        daily_heading_time = (TextView) findViewById(R.id.heading5);
        dailylist_hourly_heading = (TextView) findViewById(R.id.heading6);
        dailylist_hourly_days = (TextView) findViewById(R.id.heading7);
        boarder_bg1 = (LinearLayout) findViewById(R.id.boarder_bg1);
        boarder_bg2 = (LinearLayout) findViewById(R.id.boarder_bg2);
        currentDateText = (TextView) findViewById(R.id.currentDateTextView);
        currentWeatherText = (TextView) findViewById(R.id.textview_weather_text);
        windText = (TextView) findViewById(R.id.weather_wind);
        humidityText = (TextView) findViewById(R.id.weather_humidity);
        pressureText = (TextView) findViewById(R.id.weather_pressure);

        TextView currentWeatherDescri = findViewById(R.id.textview_weather);
        // weatherList.get(0) throws IndexOutOfBoundsException on an empty list, which ends
        // bindViews early through the caller's catch.
        currentWeatherDescri.setText(weatherList.get(defaultPosition).getWeatherMain());

        currentDateText.setText(getResources().getString(R.string.today) + ", " + weatherList.get(defaultPosition).getWeatherTime());

        pressureText.setText(weatherList.get(defaultPosition).getPressure() + " " + getResources().getString(R.string.pressure_units));
        humidityText.setText(weatherList.get(defaultPosition).getHumidity() + " " + getResources().getString(R.string.humidity_units));

        hourlyTimeText = (TextView) findViewById(R.id.hourly_time);
        hourlyTempText = (TextView) findViewById(R.id.hourly_temp);
        hourlyDateText = (TextView) findViewById(R.id.hourly_date);
        hourlyRealFeelText = (TextView) findViewById(R.id.tv_hour_real_feel);
        hourlyDewPointText = (TextView) findViewById(R.id.tv_hour_dewpoint);
        hourlyCloudCeilingText = (TextView) findViewById(R.id.tv_hour_cloud_ceeling);
        hourlyWindText = (TextView) findViewById(R.id.tv_hour_wind);
        hourlyUvIndexText = (TextView) findViewById(R.id.tv_hour_uv_index);
        hourlyPressureText = (TextView) findViewById(R.id.tv_hour_pressure);
        hourlyHumidityText = (TextView) findViewById(R.id.tv_hour_humidity);
        hourlyVisibilityText = (TextView) findViewById(R.id.tv_hour_visibility);

        // Fills the hourly panel before the carousel exists, so it shows data before any scroll
        // callback arrives.
        showHourlyDetails(defaultPosition);

        dailyTimeText = (TextView) findViewById(R.id.tv_daily_time);
        dailyTempText = (TextView) findViewById(R.id.tv_daily_temp);
        dailyDateText = (TextView) findViewById(R.id.tv_daily_date);
        dailyRealFeelText = (TextView) findViewById(R.id.tv_daily_real_feel);
        dailyDewPointText = (TextView) findViewById(R.id.tv_daily_dewpoint);
        dailyCloudCeilingText = (TextView) findViewById(R.id.tv_daily_cloud_ceeling);
        dailyWindText = (TextView) findViewById(R.id.tv_daily_wind);
        dailyUvIndexText = (TextView) findViewById(R.id.tv_daily_uv_index);
        dailyPressureText = (TextView) findViewById(R.id.tv_daily_pressure);
        dailyHumidityText = (TextView) findViewById(R.id.tv_daily_humidity);
        dailyVisibilityText = (TextView) findViewById(R.id.tv_daily_visibility);

        showDailyDetails(defaultPosition);

        minuteScrollView = findViewById(R.id.rv_minute_forecast);

        // With slide-on-fling a fling can travel across several items instead of stopping at the
        // next one.
        minuteScrollView.setSlideOnFling(true);

        // The minute carousel starts centred on index 2 and gets no listeners, so it drives no
        // detail panel.
        minuteScrollView.scrollToPosition(2);

        // Each snap between items animates over 150 ms; the same duration is used for all three
        // carousels.
        minuteScrollView.setItemTransitionTimeMillis(150);

        ScaleTransformer minuteTransformer = new ScaleTransformer();
        minuteTransformer.minScale = 0.8f;
        // maxMinDiff is derived from minScale so the two sum to 1; with 0.8, it is 0.2. The same pair is used
        // for all three carousels.
        minuteTransformer.maxMinDiff = 1f - minuteTransformer.minScale;

        minuteScrollView.setItemTransformer(minuteTransformer);
        minuteScrollView
                .setAdapter(new MinuteAdapter(DailyMinuteForecast.this, minuteList));
        minuteScrollView.scheduleLayoutAnimation();

        hourlyScrollView = findViewById(R.id.rv_hourly_forecast);

        hourlyScrollView.setSlideOnFling(true);
        // Registering the activity routes hourly callbacks to its onCurrentItemChanged and
        // onScroll methods.
        hourlyScrollView.addOnItemChangedListener(this);
        hourlyScrollView.addScrollStateChangeListener(this);
        // Starts at the first hour, matching the panel filled by
        // showHourlyDetails(defaultPosition) above.
        hourlyScrollView.scrollToPosition(0);

        hourlyScrollView.setItemTransitionTimeMillis(150);

        ScaleTransformer hourlyTransformer = new ScaleTransformer();
        hourlyTransformer.minScale = 0.8f;
        hourlyTransformer.maxMinDiff = 1f - hourlyTransformer.minScale;

        hourlyScrollView.setItemTransformer(hourlyTransformer);
        hourlyScrollView
                .setAdapter(new HourlyAdapter(DailyMinuteForecast.this, hourlyList, units));
        hourlyScrollView.scheduleLayoutAnimation();

        dailyScrollView = findViewById(R.id.rv_daily_forecast);

        dailyScrollView.setSlideOnFling(true);
        // Refreshes the daily panel whenever a new item settles in the centre.
        dailyScrollView.addOnItemChangedListener(new DiscreteScrollView.OnItemChangedListener() {
            @Override
            public void onCurrentItemChanged(@Nullable RecyclerView.ViewHolder holder, int adapterPosition) {

                showDailyDetails(adapterPosition);
            }
        });
        dailyScrollView.addScrollStateChangeListener(new DiscreteScrollView.ScrollStateChangeListener() {
            @Override
            public void onScrollStart(@NonNull RecyclerView.ViewHolder holder, int adapterPosition) {

            }

            @Override
            public void onScroll(float currentPosition, int currentIndex, int newIndex, @Nullable RecyclerView.ViewHolder currentHolder, @Nullable RecyclerView.ViewHolder newCurrent) {


                // onScroll fires repeatedly during a drag, with newIndex being the item the scroll
                // is heading toward; with no adapter set, size is 0 and every call is ignored.
                RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = dailyScrollView.getAdapter();
                final int size = adapter != null ? adapter.getItemCount() : 0;

                // Any index outside 0..size-1 is skipped; with 7 days, newIndex values of -1 or 7
                // leave the panel unchanged.
                if (newIndex >= 0 && newIndex < size) {
                    showDailyDetails(newIndex);
                }
            }

            @Override
            public void onScrollEnd(@NonNull RecyclerView.ViewHolder holder, int adapterPosition) {

            }


        });
        // The daily carousel starts at the first day, matching showDailyDetails(defaultPosition)
        // above.
        dailyScrollView.scrollToPosition(0);

        dailyScrollView.setItemTransitionTimeMillis(150);

        ScaleTransformer dailyTransformer = new ScaleTransformer();
        dailyTransformer.minScale = 0.8f;
        dailyTransformer.maxMinDiff = 1f - dailyTransformer.minScale;

        dailyScrollView.setItemTransformer(dailyTransformer);
        dailyScrollView
                .setAdapter(new DailyAdapter(DailyMinuteForecast.this, dailyList, units));
        dailyScrollView.scheduleLayoutAnimation();

    }

    @Override
    public void onScrollStart(@NonNull RecyclerView.ViewHolder holder, int adapterPosition) {

        // The holder is cast to HourlyViewHolder, so a holder of any other type would throw
        // ClassCastException; these callbacks rely on being registered only on the hourly
        // carousel.
        HourlyAdapter.HourlyViewHolder change = (HourlyAdapter.HourlyViewHolder) holder;
    }

    @Override
    public void onScrollEnd(@NonNull RecyclerView.ViewHolder holder, int adapterPosition) {
        HourlyAdapter.HourlyViewHolder change = (HourlyAdapter.HourlyViewHolder) holder;

    }

    @Override
    public void onScroll(float currentPosition, int currentIndex, int newIndex, @Nullable RecyclerView.ViewHolder holder,
                         @Nullable RecyclerView.ViewHolder newCurrent) {
        // Both holders are nullable, and casting null yields null without an exception.
        HourlyAdapter.HourlyViewHolder currentHolder = (HourlyAdapter.HourlyViewHolder) holder;
        HourlyAdapter.HourlyViewHolder newHolder = (HourlyAdapter.HourlyViewHolder) newCurrent;
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = hourlyScrollView.getAdapter();
        final int size = adapter != null ? adapter.getItemCount() : 0;
        // Same bounds rule as the daily listener: only indices inside the adapter's item count
        // update the panel.
        if (newIndex >= 0 && newIndex < size) {
            showHourlyDetails(newIndex);
        }
    }

    @Override
    public void onCurrentItemChanged(@Nullable RecyclerView.ViewHolder holder, int adapterPosition) {
        HourlyAdapter.HourlyViewHolder holder1 = (HourlyAdapter.HourlyViewHolder) holder;

        // Settling on an item also refreshes the panel, covering moves that end without the scroll
        // callback having reached that index.
        showHourlyDetails(adapterPosition);
    }


    /**
     * The empty ArrayLists are overwritten at once by the extras; getSerializableExtra returns
     * null for a missing key, and the unchecked casts mean a wrong element type only surfaces when
     * an element is used.
     */
    public final void readIntentData() {
        dailyList = new ArrayList<>();
        hourlyList = new ArrayList<>();
        minuteList = new ArrayList<>();
        weatherList = new ArrayList<>();

        Intent intent = getIntent();
        // These keys must match the ones the launching code puts into the Intent.
        dailyList = (List<DailyModelClass>) intent.getSerializableExtra("dailydata");
        hourlyList = (List<HourlyModelClass>) intent.getSerializableExtra("hourlydata");
        minuteList = (List<MinutelyModel>) intent.getSerializableExtra("minutedata");
        weatherList = (List<WeatherModelClass>) intent.getSerializableExtra("weatherdata");

    }


    /**
     * Fills the daily panel for one index; any exception, such as an out-of-range index or a null
     * list, is swallowed, so the panel may end up partly updated or untouched.
     */
    public final void showDailyDetails(int position) {
        try {
            Log.e("SetDataPosition", position + "");
            // This get runs before any view is touched, so an out-of-range position throws here
            // and leaves the panel as it was.
            Log.e("SetDataPosition", dailyList.get(position).getDailyMainDescription() + "");
            // The stored date is in seconds and Date expects milliseconds: 3600 becomes 3600000.
            Date date = new Date(Long.valueOf(dailyList.get(position).getDailyDate()) * 1000L);

            // SimpleDateFormat without a locale uses the device's default locale and time zone;
            // "hh:mm aa" is a 12-hour clock with an AM/PM marker.
            dailyTimeText.setText(new SimpleDateFormat("hh:mm aa").format(date));
            dailyDateText.setText(new SimpleDateFormat("EEE, d MMM").format(date));

            // For metric the stored values are shown as they are, with metric unit suffixes.
            if (units.equalsIgnoreCase("metric")) {
                dailyTempText.setText(dailyList.get(position).getDailyDayTemp() + getResources().getString(R.string.metric_c));
                dailyRealFeelText.setText(dailyList.get(position).getDailyFeelsDayTemp() + getResources().getString(R.string.metric_c));
                dailyWindText.setText(dailyList.get(position).getDailyWindSpeed() + getResources().getString(R.string.wind_metric_unit));
                dailyVisibilityText.setText(dailyList.get(position).getDailyWindGust() + getResources().getString(R.string.wind_metric_unit));
            }

            // For imperial, temperatures go through F = C × 9 / 5 + 32 (20 becomes 68) and speeds
            // are multiplied by 2.237, the m/s-to-mph factor (10 becomes 22.37). If units is
            // neither value, these four fields keep their previous text.
            if (units.equalsIgnoreCase("imperial")) {
                dailyRealFeelText.setText(((dailyList.get(position).getDailyFeelsDayTemp() * 9 / 5) + 32) + getResources().getString(R.string.imperial_f));
                dailyTempText.setText(((dailyList.get(position).getDailyDayTemp() * 9 / 5) + 32) + getResources().getString(R.string.imperial_f));
                dailyWindText.setText((dailyList.get(position).getDailyWindSpeed() * 2.237) + getResources().getString(R.string.wind_imperial_unit));
                dailyVisibilityText.setText((dailyList.get(position).getDailyWindGust() * 2.237) + getResources().getString(R.string.wind_imperial_unit));
            }

            // These fields do not depend on the unit setting and are written for every position
            // that gets this far.
            dailyUvIndexText.setText(dailyList.get(position).getDailyUVIndex() + "");
            dailyHumidityText.setText(dailyList.get(position).getDailyHumidity() + "%");
            dailyDewPointText.setText(dailyList.get(position).getDailyDewPoint() + getResources().getString(R.string.dewpoint_units));
            dailyCloudCeilingText.setText(dailyList.get(position).getDailyClouds() + "%");
            dailyPressureText.setText(dailyList.get(position).getDailyPressure() + getResources().getString(R.string.pressure_units));


        } catch (Exception e) {

        }
    }

    /**
     * Unlike the daily panel, hourly entries carry separate metric and imperial values, so the
     * text is chosen rather than converted.
     */
    public final void showHourlyDetails(int position) {
        try {
            Log.e("SetDataPosition", position + "");
            Log.e("SetDataPosition", hourlyList.get(position).getHourlyWeatherMainDescription() + "");

            // Same seconds-to-milliseconds conversion and formats as the daily panel.
            Date date = new Date(Long.valueOf(hourlyList.get(position).getHourlyDate()) * 1000L);
            hourlyTimeText.setText(new SimpleDateFormat("hh:mm aa").format(date));
            hourlyDateText.setText(new SimpleDateFormat("EEE, d MMM").format(date));

            if (units.equalsIgnoreCase("metric")) {
                hourlyTempText.setText(hourlyList.get(position).getHourlyTemperatureMetric() + getResources().getString(R.string.metric_c));
                hourlyRealFeelText.setText(hourlyList.get(position).getHourlyFeelslikeTemperatureMetric() + getResources().getString(R.string.metric_c));
                hourlyWindText.setText(hourlyList.get(position).getHourlyWindSpeedMetric() + getResources().getString(R.string.wind_metric_unit));
            }

            if (units.equalsIgnoreCase("imperial")) {
                hourlyTempText.setText(hourlyList.get(position).getHourlyTemperatureImperial() + getResources().getString(R.string.imperial_f));
                hourlyRealFeelText.setText(hourlyList.get(position).getHourlyFeelslikeTemperatureImperial() + getResources().getString(R.string.imperial_f));
                hourlyWindText.setText(hourlyList.get(position).getHourlyWindSpeedImperial() + getResources().getString(R.string.wind_imperial_unit));
            }

            hourlyUvIndexText.setText(hourlyList.get(position).getHourlyUVI() + "");
            hourlyHumidityText.setText(hourlyList.get(position).getHourlyHumidity() + "%");
            hourlyDewPointText.setText(hourlyList.get(position).getHourlyDewPoint() + getResources().getString(R.string.dewpoint_units));
            hourlyCloudCeilingText.setText(hourlyList.get(position).getHourlyClouds() + "%");
            hourlyPressureText.setText(hourlyList.get(position).getHourlyPresuure() + getResources().getString(R.string.pressure_units));
            // Visibility is shown as a bare number with no unit suffix.
            hourlyVisibilityText.setText(hourlyList.get(position).getHourlyVisibility() + "");


        } catch (Exception e) {

        }
    }

    public final void updateCurrentWeather() {
        // Re-reads the preference, using the current field as the default, so units stays "metric"
        // when nothing is stored.
        units = prefs.getString("units", units);
        Log.e("UNITS", units);
        // This check is case-sensitive, unlike equalsIgnoreCase in the detail methods: "Metric"
        // would take the imperial branch here but neither branch there.
        if (units.equals("metric")) {
            currentWeatherText.setText(weatherList.get(defaultPosition).getTemperatureMetric() + " " + getResources().getString(R.string.metric_c));
            windText.setText(weatherList.get(defaultPosition).getWindSpeedMetric() + " " + getResources().getString(R.string.wind_metric_unit));
        } else {
            currentWeatherText.setText(weatherList.get(defaultPosition).getTemperatureImperial() + " " + getResources().getString(R.string.imperial_f));
            windText.setText(weatherList.get(defaultPosition).getWindSpeedImperial() + " " + getResources().getString(R.string.wind_imperial_unit));
        }

    }


    /**
     * Takes a View so it can be bound as a click handler; it goes through onBackPressed, so this
     * button and the system back key share the ad-then-finish flow.
     */
    public void onBackPressedAction(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        try {

            AdsData adsData = (AdsData) MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition);

            // When the exit flag is exactly "on", finish is deferred until the interstitial
            // reports it has closed; otherwise the activity finishes at once.
            if (adsData.getExitFlowFlag().matches("on")) {

                OldInterstitial.loadShowFullScreenAds(DailyMinuteForecast.this, new OnInterstitialAdsClose() {
                    @Override
                    public void onAdsClose() {
                        finish();
                    }
                });

            } else {
                finish();
            }

        } catch (Exception e) {
            // Any exception here, including missing ad data, finishes immediately, so back
            // navigation does not depend on the ad setup succeeding.
            finish();
        }

    }

    /**
     * Implemented only to satisfy View.OnClickListener; clicks delivered here have no effect.
     */
    @Override
    public void onClick(View view) {

    }
}
