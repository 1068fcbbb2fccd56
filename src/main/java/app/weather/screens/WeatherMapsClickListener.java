/*
 * Click handler that opens the radar maps screen from the home activity; it sends no extras, so
 * the maps screen gathers its own data.
 */
package app.weather.screens;

import android.content.Intent;
import android.view.View;

import radar.accurate.weather.forecast.live.newUI.weathermaps.WeatherMapsActivity;
import radar.accurate.weather.forecast.live.openweather.OpenWeatherHomeActivity;

/**
 * Opens WeatherMapsActivity.
 */
public class WeatherMapsClickListener implements View.OnClickListener {
    public final OpenWeatherHomeActivity openWeatherActivity;

    public WeatherMapsClickListener(OpenWeatherHomeActivity ref) {
        this.openWeatherActivity = ref;
    }

    @Override
    public void onClick(View v) {
        // The home activity is both the intent's context and the caller of startActivity.
        Intent intent = new Intent(openWeatherActivity, WeatherMapsActivity.class);
        openWeatherActivity.startActivity(intent);
    }
}
