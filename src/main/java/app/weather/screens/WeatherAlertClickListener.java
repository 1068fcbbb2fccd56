/*
 * On click, starts WeatherAlertActivity from the home screen with the CLEAR_TASK and CLEAR_TOP
 * flags.
 */
package app.weather.screens;

import android.content.Intent;
import android.view.View;

import radar.accurate.weather.forecast.live.openweather.OpenWeatherHomeActivity;

public class WeatherAlertClickListener implements View.OnClickListener {
    public WeatherAlertClickListener(OpenWeatherHomeActivity ref) {

        this.openWeatherActivity = ref;
    }

    @Override public void onClick(View v) {
        // The application context only names the package for the target component; the launch
        // itself goes through the activity's startActivity.
        Intent intent = new Intent(openWeatherActivity.getApplicationContext(), WeatherAlertActivity.class);


        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        openWeatherActivity.startActivity(intent);
    }

    public final OpenWeatherHomeActivity openWeatherActivity;
}
