/*
 * On click, opens WeekendWeatherActivity and passes the home screen's dailyList as the "name"
 * extra, with CLEAR_TASK and CLEAR_TOP set.
 */
package app.weather.screens;

import android.content.Intent;
import android.view.View;

import java.io.Serializable;

import radar.accurate.weather.forecast.live.newUI.weekendweather.WeekendWeatherActivity;
import radar.accurate.weather.forecast.live.openweather.OpenWeatherHomeActivity;

public class WeekendWeatherClickListener implements View.OnClickListener {
    public final OpenWeatherHomeActivity openWeatherActivity;


    @Override
    public void onClick(View v) {



        Intent intent = new Intent(openWeatherActivity, WeekendWeatherActivity.class);
        // dailyList is read when the click happens. The cast works only if the runtime object is
        // Serializable, otherwise ClassCastException is thrown before the activity starts.
        intent.putExtra("name", (Serializable) openWeatherActivity.dailyList);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        openWeatherActivity.startActivity(intent);
    }

    public WeekendWeatherClickListener(OpenWeatherHomeActivity ref) {
        this.openWeatherActivity = ref;
    }
}
