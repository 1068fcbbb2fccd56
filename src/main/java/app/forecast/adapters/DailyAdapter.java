/*
 * Binds a list of daily forecast entries to expandable RecyclerView rows, showing temperature,
 * wind, humidity, pressure, dew point and date, converted for the units string when it is
 * "imperial". Each bind fills text views mostly through ResourceTextAppender and picks a looping
 * Lottie animation from the main weather description. It then shows or hides the detail panel by
 * comparing the row with the static selectedPosition. Taps on the date row go to
 * DailyExpandClickListener, which updates selectedPosition and rebinds every row, so expansion
 * state lives in that field rather than in the holders.
 */
package app.forecast.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import radar.accurate.weather.forecast.live.R;
import radar.accurate.weather.forecast.live.weathermodel.DailyModelClass;

/**
 * Each row has a summary part (date, temperature, icon) and a child_layout detail panel that only
 * one row at a time shows open, the one matching selectedPosition.
 */
public class DailyAdapter extends RecyclerView.Adapter<DailyAdapter.DailyViewHolder> {

    public Activity activity;
    public List<DailyModelClass> dailyList;
    public String units;
    /**
     * Static, so one value is shared by every DailyAdapter instance; -1 means no row is open, any
     * other value is the adapter position whose detail panel is shown.
     */
    public static int selectedPosition = -1;

    public DailyAdapter(Activity activity, List<DailyModelClass> dailyList, String units) {
        this.activity = activity;
        this.dailyList = dailyList;
        this.units = units;
    }

    @Override
    public DailyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        return new DailyViewHolder(LayoutInflater.from(activity).inflate(R.layout.single_daily_item, parent, false));
    }

    @Override
    public void onBindViewHolder(DailyViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Celsius to Fahrenheit in integer arithmetic, multiplying before dividing: for 21,
        // 21*9=189, 189/5=37, plus 32 gives 69, where the exact result would be 69.8.
        int dayTempImperial = (dailyList.get(position).getDailyDayTemp() * 9 / 5) + 32;
        int dailyDayMinTemp = (dailyList.get(position).getDailyDayMinTemp() * 9 / 5);
        int dailyDayMaxTemp = dailyList.get(position).getDailyDayMaxTemp() * 9 / 5;
        int dailyMorningTemp = dailyList.get(position).getDailyMorningTemp() * 9 / 5;
        int dailyEveningTemp = dailyList.get(position).getDailyEveningTemp() * 9 / 5;
        int dailyNightTemp = dailyList.get(position).getDailyNightTemp() * 9 / 5;
        int feelMrngTemp = dailyList.get(position).getDailyFeelsMornTemp() * 9 / 5;
        int feelEvngTemp = dailyList.get(position).getDailyFeelsMornTemp() * 9 / 5;
        int feelNgtTemp = dailyList.get(position).getDailyFeelsMornTemp() * 9 / 5;
        // Same integer conversion for the feels-like day temperature; it is shown only in the
        // imperial branch.
        int feelDayTemp = dailyList.get(position).getDailyFeelsDayTemp() * 9 / 5 + 32;
        // Multiplies by 2.237, the metres-per-second to miles-per-hour factor, and the double is
        // shown unrounded: 5.0 becomes 11.185.
        double windSpeedImperial = dailyList.get(position).getDailyWindSpeed() * 2.237;
        double windGustImperial = dailyList.get(position).getDailyWindGust() * 2.237;

        // Compared case-sensitively; if units is neither "metric" nor "imperial", the temperature,
        // wind and feels-like views keep whatever text the recycled holder last had.
        if (units.equals("metric")) {
            // The metric branch shows the model values unconverted; each call appends the unit
            // string to the number and sets the view.
            ResourceTextAppender.appendResourceText(activity, R.string.metric_c, new StringBuilder().append(String.valueOf(dailyList.get(position).getDailyDayTemp())), holder.tempText);
            ResourceTextAppender.appendResourceText(activity, R.string.metric_c, new StringBuilder().append(String.valueOf(dailyList.get(position).getDailyDayTemp())), holder.currentTempText);
            ResourceTextAppender.appendResourceText(activity, R.string.wind_metric_unit, new StringBuilder().append(String.valueOf((dailyList.get(position).getDailyWindSpeed()))), holder.windText);
            ResourceTextAppender.appendResourceText(activity, R.string.wind_metric_unit, new StringBuilder().append(String.valueOf(dailyList.get(position).getDailyWindGust())), holder.maxWindGustText);
            ResourceTextAppender.appendResourceText(activity, R.string.metric_c, new StringBuilder().append(String.valueOf(dailyList.get(position).getDailyFeelsDayTemp())), holder.feelLikeText);
            // Builds the label directly as "realfeel" text, then the value, then the unit, instead
            // of going through ResourceTextAppender.
            holder.currentFeelText.setText(activity.getResources().getString(R.string.realfeel) + dailyList.get(position).getDailyFeelsDayTemp() + activity.getResources().getString(R.string.metric_c));
        } else if (units.equals("imperial")) {
            ResourceTextAppender.appendResourceText(activity, R.string.imperial_f, new StringBuilder().append(dayTempImperial), holder.tempText);
            ResourceTextAppender.appendResourceText(activity, R.string.wind_imperial_unit, new StringBuilder().append(windSpeedImperial), holder.windText);
            ResourceTextAppender.appendResourceText(activity, R.string.wind_imperial_unit, new StringBuilder().append(windGustImperial), holder.maxWindGustText);
            ResourceTextAppender.appendResourceText(activity, R.string.imperial_f, new StringBuilder().append(dayTempImperial), holder.currentTempText);
            ResourceTextAppender.appendResourceText(activity, R.string.imperial_f, new StringBuilder().append(feelDayTemp), holder.feelLikeText);
            holder.currentFeelText.setText(activity.getResources().getString(R.string.realfeel) + feelDayTemp + activity.getResources().getString(R.string.imperial_f));
        }

        // Humidity is shown as a plain percentage in both the summary and detail views, whatever
        // the units.
        holder.humidityText.setText(String.valueOf(dailyList.get(position).getDailyHumidity()) + "%");
        holder.currentHumidityText.setText(String.valueOf(dailyList.get(position).getDailyHumidity()) + "%");

        SimpleDateFormat sdf = new SimpleDateFormat("EEE, d MMM");
        // The model date is in epoch seconds, so it is multiplied by 1000 for Date's millisecond
        // constructor; the pattern gives a short weekday, the day number and a short month name in
        // the device's default locale and time zone.
        Date dt = new Date(Long.valueOf(dailyList.get(position).getDailyDate()) * 1000L);
        String date = sdf.format(dt);

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm aa");
        simpleDateFormat.format(new Date(Long.valueOf(dailyList.get(position).getDailySunRise()) * 1000L));
        simpleDateFormat.format(new Date(Long.valueOf(dailyList.get(position).getDailySunSet()) * 1000L));
        simpleDateFormat.format(new Date(Long.valueOf(dailyList.get(position).getDailyMoonRise()) * 1000L));
        simpleDateFormat.format(new Date(Long.valueOf(dailyList.get(position).getDailyMoonSet()) * 1000L));

        holder.dateText.setText(date);
        // Collapses the panel on every bind so a recycled holder never carries over an open state;
        // the selectedPosition check below reopens it when this row is the selected one.
        holder.childLayout.setVisibility(View.GONE);

        // Pressure and dew point get their fixed unit strings regardless of the units setting.
        ResourceTextAppender.appendResourceText(activity, R.string.pressure_units, new StringBuilder().append(String.valueOf(dailyList.get(position).getDailyPressure())), holder.pressureText);
        ResourceTextAppender.appendResourceText(activity, R.string.dewpoint_units, new StringBuilder().append(String.valueOf(dailyList.get(position).getDailyDewPoint())), holder.dewPointText);
        holder.cloudCoverText.setText(String.valueOf(dailyList.get(position).getDailyClouds()) + "%");
        holder.uvIndexText.setText(String.valueOf(dailyList.get(position).getDailyUVIndex()));
        // Cloud ceiling and RealShade always show the literal text "None".
        holder.cloudCeilingText.setText("None");
        holder.realShadeText.setText("None");
        holder.currentDescText.setText(dailyList.get(position).getDailyMainDescription());

        // Matched case-insensitively; a description outside these seven starts no new animation,
        // so a recycled holder keeps its previous one.
        String main = dailyList.get(position).getDailyMainDescription();

        if (main.equalsIgnoreCase("Clear")) {
            applyWeatherAnimation(holder, R.raw.sunny);
        } else if (main.equalsIgnoreCase("Clouds")) {
            applyWeatherAnimation(holder, R.raw.clouds);
        } else if (main.equalsIgnoreCase("Mist")) {
            applyWeatherAnimation(holder, R.raw.mist);
        } else if (main.equalsIgnoreCase("Snow")) {
            applyWeatherAnimation(holder, R.raw.snow);
        } else if (main.equalsIgnoreCase("Rain")) {
            // Rain and Thunderstorm share the rain_thunder animation.
            applyWeatherAnimation(holder, R.raw.rain_thunder);
        } else if (main.equalsIgnoreCase("Drizzle")) {
            applyWeatherAnimation(holder, R.raw.drizzle);
        } else if (main.equalsIgnoreCase("Thunderstorm")) {
            applyWeatherAnimation(holder, R.raw.rain_thunder);
        }

        // The selected row is made visible and slides down. Every other row plays the slide-up and
        // is hidden. Because each tap rebinds all rows, rows that were already closed also run the
        // slide-up then.
        if (selectedPosition == position) {
            Animation animation = AnimationUtils.loadAnimation(activity, R.anim.slidedownanim);
            holder.childLayout.setVisibility(View.VISIBLE);
            holder.childLayout.startAnimation(animation);
        } else {
            Animation animation = AnimationUtils.loadAnimation(activity, R.anim.slideupanim);
            holder.childLayout.startAnimation(animation);
            holder.childLayout.setVisibility(View.GONE);
        }

        // A new listener is attached on each bind, so the position it holds always matches the
        // latest bind of this holder.
        holder.dateLayout.setOnClickListener(new DailyExpandClickListener(this, holder, position));
    }


    /**
     * Both the summary icon and the detail-panel icon get the same raw animation, looping without
     * end.
     */
    public final void applyWeatherAnimation(DailyViewHolder holder, int animationResId) {
        holder.tempIcon.setAnimation(animationResId);
        holder.tempIcon.loop(true);
        holder.tempIcon.playAnimation();
        holder.currentWeatherIcon.setAnimation(animationResId);
        holder.currentWeatherIcon.loop(true);
        holder.currentWeatherIcon.playAnimation();
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound.
        if (dailyList == null) {
            return 0;
        } else {
            return dailyList.size();
        }
    }

    /**
     * An inner class, so every holder keeps a reference to its adapter.
     */
    public class DailyViewHolder extends RecyclerView.ViewHolder {

        public TextView dateText, tempText, currentTempText, windText, maxWindGustText, feelLikeText, currentFeelText, currentDescText;
        public TextView realShadeText, uvIndexText, humidityText, currentHumidityText;
        public TextView dewPointText, cloudCeilingText, pressureText, cloudCoverText;
        public LinearLayout dateLayout, childLayout;
        public LottieAnimationView tempIcon, currentWeatherIcon;

        /**
         * Looks up the views once per inflated row, so binding does not repeat findViewById.
         */
        public DailyViewHolder(View itemView) {
            super(itemView);
            dateText = itemView.findViewById(R.id.tv_date);
            tempText = itemView.findViewById(R.id.tv_temp);
            currentTempText = itemView.findViewById(R.id.tv_currenttemp);
            currentFeelText = itemView.findViewById(R.id.currentTempFeelTextView);
            currentDescText = itemView.findViewById(R.id.currentWeatherDescTextView);

            humidityText = itemView.findViewById(R.id.tv_humidity);
            dateLayout = itemView.findViewById(R.id.date_layout);
            childLayout = itemView.findViewById(R.id.child_layout);

            feelLikeText = itemView.findViewById(R.id.tv_feellike);
            realShadeText = itemView.findViewById(R.id.tv_realshade);
            windText = itemView.findViewById(R.id.tv_wind);
            maxWindGustText = itemView.findViewById(R.id.tv_maxwindgust);
            uvIndexText = itemView.findViewById(R.id.tv_uvindex);

            currentHumidityText = itemView.findViewById(R.id.tv_currenthumidity);
            TextView humidityTextView = itemView.findViewById(R.id.tv_humidity);
            TextView indoorHumidityText = itemView.findViewById(R.id.tv_indoorhumidity);

            dewPointText = itemView.findViewById(R.id.tv_dewpoint);
            cloudCeilingText = itemView.findViewById(R.id.tv_cloudceiling);
            pressureText = itemView.findViewById(R.id.tv_pressure);
            cloudCoverText = itemView.findViewById(R.id.tv_cloudcover);

            TextView visibilityText = itemView.findViewById(R.id.tv_visibility);
            uvIndexText = itemView.findViewById(R.id.tv_uvindex);

            currentWeatherIcon = itemView.findViewById(R.id.currentWeatherIconImage);
            tempIcon = itemView.findViewById(R.id.temp_image);
            ImageView dropImage = itemView.findViewById(R.id.drop_image);
        }
    }
}
