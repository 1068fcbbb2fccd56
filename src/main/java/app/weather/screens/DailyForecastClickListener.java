/*
 * Click handler for the daily forecast entry on the home screen; it reads the activity's daily
 * list at the moment of the click and passes it to the daily screen.
 */
package app.weather.screens;

import android.content.Intent;
import android.view.View;

import java.io.Serializable;

import radar.accurate.weather.forecast.live.openweather.DailyActivity;
import radar.accurate.weather.forecast.live.openweather.OpenWeatherHomeActivity;

/**
 * Opens DailyActivity with the daily list under "name".
 */
public class DailyForecastClickListener implements View.OnClickListener {
    public final OpenWeatherHomeActivity openWeatherActivity;

    public DailyForecastClickListener(OpenWeatherHomeActivity ref) {
        this.openWeatherActivity = ref;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(openWeatherActivity, DailyActivity.class);
        // The cast selects putExtra's Serializable overload, so the list and its items must
        // implement Serializable; a null dailyList is sent as a null extra.
        intent.putExtra("name", (Serializable) openWeatherActivity.dailyList);
        openWeatherActivity.startActivity(intent);
    }
}
