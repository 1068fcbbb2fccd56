/*
 * Click handler that opens the UvIndex screen from the home activity, handing it the activity's
 * current hourlyList as the intent extra "name".
 */
package app.weather.screens;

import android.content.Intent;
import android.view.View;

import java.io.Serializable;

import radar.accurate.weather.forecast.live.newUI.UvIndex;
import radar.accurate.weather.forecast.live.openweather.OpenWeatherHomeActivity;

/**
 * Opens UvIndex with the hourly list under "name".
 */
public class UvIndexClickListener implements View.OnClickListener {
    public final OpenWeatherHomeActivity openWeatherActivity;

    public UvIndexClickListener(OpenWeatherHomeActivity ref) {
        this.openWeatherActivity = ref;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(openWeatherActivity, UvIndex.class);
        // hourlyList is read at click time, so the latest list is sent; its runtime object must
        // implement Serializable, or this cast throws ClassCastException when the view is tapped.
        intent.putExtra("name", (Serializable) openWeatherActivity.hourlyList);
        openWeatherActivity.startActivity(intent);
    }
}
