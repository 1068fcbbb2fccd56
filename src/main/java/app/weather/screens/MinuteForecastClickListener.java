/*
 * Click handler for the minutely entry on the home screen; the activity's minutely list is read at
 * click time and sent along, so the target screen sees that moment's data.
 */
package app.weather.screens;

import android.content.Intent;
import android.view.View;

import java.io.Serializable;

import radar.accurate.weather.forecast.live.openweather.MinuteForecast;
import radar.accurate.weather.forecast.live.openweather.OpenWeatherHomeActivity;

/**
 * Opens MinuteForecast with the minutely list under "name".
 */
public class MinuteForecastClickListener implements View.OnClickListener {
    public final OpenWeatherHomeActivity openWeatherActivity;

    public MinuteForecastClickListener(OpenWeatherHomeActivity ref) {
        this.openWeatherActivity = ref;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(openWeatherActivity, MinuteForecast.class);
        // The cast selects putExtra's Serializable overload, so the list and its items must
        // implement Serializable; a null list becomes a null extra.
        intent.putExtra("name", (Serializable) openWeatherActivity.minutelyList);
        openWeatherActivity.startActivity(intent);
    }
}
