/*
 * Click handler for the hourly entry on the home screen; the activity's hourly list is read at
 * click time, so a click before it loads sends whatever it holds then.
 */
package app.weather.screens;

import android.content.Intent;
import android.view.View;

import java.io.Serializable;

import radar.accurate.weather.forecast.live.openweather.HourActivityNew;
import radar.accurate.weather.forecast.live.openweather.OpenWeatherHomeActivity;

/**
 * Opens HourActivityNew with the hourly list under "name".
 */
public class HourlyForecastClickListener implements View.OnClickListener {
    public final OpenWeatherHomeActivity openWeatherActivity;

    public HourlyForecastClickListener(OpenWeatherHomeActivity ref) {
        this.openWeatherActivity = ref;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(openWeatherActivity, HourActivityNew.class);
        // The cast selects putExtra's Serializable overload, so the list and its items must
        // implement Serializable; the receiving screen reads it back under the same key.
        intent.putExtra("name", (Serializable) openWeatherActivity.hourlyList);
        openWeatherActivity.startActivity(intent);
    }
}
