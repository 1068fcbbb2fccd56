/*
 * On click, opens the HistoricForecast screen from OpenWeatherHomeActivity.
 */
package app.weather.screens;

import android.content.Intent;
import android.view.View;

import radar.accurate.weather.forecast.live.openweather.HistoricForecast;
import radar.accurate.weather.forecast.live.openweather.OpenWeatherHomeActivity;

public class HistoricForecastClickListener implements View.OnClickListener {
    public final OpenWeatherHomeActivity openWeatherActivity;

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(openWeatherActivity, HistoricForecast.class);
        // setFlags clears any earlier flags, then addFlags adds CLEAR_TOP, so the intent carries
        // exactly these two flags.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        openWeatherActivity.startActivity(intent);
    }

    public HistoricForecastClickListener(OpenWeatherHomeActivity ref) {
        this.openWeatherActivity = ref;
    }
}
