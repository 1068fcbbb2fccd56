/*
 * Click handler that starts the air quality screen from the home activity; it puts no extras on
 * the intent, so the opened screen depends only on state it reads for itself.
 */
package app.weather.screens;

import android.content.Intent;
import android.view.View;

import radar.accurate.weather.forecast.live.openweather.Airquality;
import radar.accurate.weather.forecast.live.openweather.OpenWeatherHomeActivity;

/**
 * Opens Airquality, which reads the home screen's static position.
 */
public class AirQualityClickListener implements View.OnClickListener {
    public final OpenWeatherHomeActivity openWeatherActivity;

    public AirQualityClickListener(OpenWeatherHomeActivity ref) {
        this.openWeatherActivity = ref;
    }

    @Override
    public void onClick(View v) {
        // The home activity serves as the launching context and the intent names the target class
        // explicitly.
        Intent intent = new Intent(openWeatherActivity, Airquality.class);
        openWeatherActivity.startActivity(intent);
    }
}
