/*
 * Shows hourly forecast rows, each with a 12-hour time, a temperature and a looping weather
 * animation chosen from the main description. The model already holds separate metric and imperial
 * temperatures, so no conversion is done here. A tap on a row goes through the interstitial ad
 * helper first. Once it reports the ad closed, the RecyclerView stored on attach smoothly scrolls
 * to the tapped row.
 */
package app.forecast.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import radar.accurate.weather.forecast.live.R;
import radar.accurate.weather.forecast.live.SplashAds.adsmodule.OldAds.OldInterstitial;
import radar.accurate.weather.forecast.live.SplashAds.adsmodule.OldAds.OnInterstitialAdsClose;
import radar.accurate.weather.forecast.live.weathermodel.HourlyModelClass;

public class HourlyAdapter extends RecyclerView.Adapter<HourlyAdapter.HourlyViewHolder> {

    public Activity activity;
    public List<HourlyModelClass> hourlyList;
    public String units;
    public RecyclerView recyclerView;

    // Keeps the RecyclerView so item clicks can scroll it.
    @Override
    public void onAttachedToRecyclerView(RecyclerView aView) {
        recyclerView = aView;
    }

    public HourlyAdapter(Activity activity, List<HourlyModelClass> hourlyList, String units) {
        this.activity = activity;
        this.hourlyList = hourlyList;
        this.units = units;
    }

    @Override
    public HourlyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HourlyViewHolder(LayoutInflater.from(activity).inflate(R.layout.single_hour_item, parent, false));
    }

    @Override
    public void onBindViewHolder(HourlyViewHolder holder, int position) {
        // Compared ignoring case; any other units value leaves tempText with the recycled holder's
        // previous text.
        if (units.equalsIgnoreCase("metric")) {
            // The leading empty string makes the expression string concatenation, joining the
            // number and the unit text.
            holder.tempText.setText("" + hourlyList.get(position).getHourlyTemperatureMetric() + activity.getResources().getString(R.string.metric_c));
        } else if (units.equalsIgnoreCase("imperial")) {
            holder.tempText.setText("" + hourlyList.get(position).getHourlyTemperatureImperial() + activity.getResources().getString(R.string.imperial_f));
        }

        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm aa");
        // Epoch seconds times 1000 for Date; "hh:mm aa" gives a 12-hour clock with an AM/PM
        // marker, so 0 seconds in UTC shows as "12:00 AM".
        Date dt = new Date(Long.valueOf(hourlyList.get(position).getHourlyDate()) * 1000L);
        String date = sdf.format(dt);
        holder.timeText.setText(date);

        String main = hourlyList.get(position).getHourlyWeatherMainDescription();

        // Same description-to-animation mapping as the daily rows; an unmatched description keeps
        // the holder's previous animation.
        if (main.equalsIgnoreCase("Clear")) {
            applyWeatherAnimation(holder, R.raw.sunny);
        } else if (main.equalsIgnoreCase("Clouds")) {
            applyWeatherAnimation(holder, R.raw.clouds);
        } else if (main.equalsIgnoreCase("Mist")) {
            applyWeatherAnimation(holder, R.raw.mist);
        } else if (main.equalsIgnoreCase("Snow")) {
            applyWeatherAnimation(holder, R.raw.snow);
        } else if (main.equalsIgnoreCase("Rain")) {
            applyWeatherAnimation(holder, R.raw.rain_thunder);
        } else if (main.equalsIgnoreCase("Drizzle")) {
            applyWeatherAnimation(holder, R.raw.drizzle);
        } else if (main.equalsIgnoreCase("Thunderstorm")) {
            applyWeatherAnimation(holder, R.raw.rain_thunder);
        }
    }

    /**
     * Only one icon per hourly row; looping is switched on right after playback starts.
     */
    public final void applyWeatherAnimation(HourlyViewHolder holder, int animationResId) {
        holder.tempIcon.setAnimation(animationResId);
        holder.tempIcon.playAnimation();
        holder.tempIcon.loop(true);
    }

    @Override
    public int getItemCount() {
        // The list must be non-null here; no null check is made.
        return hourlyList.size();
    }

    /**
     * The holder is its own click listener, registered on the row's container view.
     */
    public class HourlyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        public TextView timeText, tempText;
        public LottieAnimationView tempIcon;

        public HourlyViewHolder(View itemView) {
            super(itemView);
            timeText = itemView.findViewById(R.id.time);
            tempText = itemView.findViewById(R.id.current_temp);
            tempIcon = itemView.findViewById(R.id.temp_image);
            itemView.findViewById(R.id.container).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
                // The callback runs only after the ad closes. recyclerView is assigned only in onAttachedToRecyclerView,
                // so it is null until the adapter has gone through onAttachedToRecyclerView.
                OldInterstitial.loadShowFullScreenAds(activity, new OnInterstitialAdsClose() {
                    @Override
                    public void onAdsClose() {
                        // getAdapterPosition is read when the ad closes, not when tapped, so it
                        // gives the row's position at that moment, or RecyclerView.NO_POSITION
                        // (-1) if the row is no longer bound.
                        recyclerView.smoothScrollToPosition(getAdapterPosition());
                    }
                });

        }
    }

}
