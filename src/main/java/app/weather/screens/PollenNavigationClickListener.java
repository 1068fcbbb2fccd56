/*
 * On click, opens PollenHomeActivity and passes the home screen's dailyList as the "name" extra,
 * with CLEAR_TASK and CLEAR_TOP set.
 */
package app.weather.screens;

import android.content.Intent;
import android.view.View;

import java.io.Serializable;

import radar.accurate.weather.forecast.live.newUI.pollen.PollenHomeActivity;
import radar.accurate.weather.forecast.live.openweather.OpenWeatherHomeActivity;

public class PollenNavigationClickListener implements View.OnClickListener {
    public final OpenWeatherHomeActivity openWeatherActivity;

    public PollenNavigationClickListener(OpenWeatherHomeActivity ref) {
        this.openWeatherActivity = ref;
    }


    @Override
    public void onClick(View v) {
        Intent intent = new Intent(openWeatherActivity, PollenHomeActivity.class);
        // dailyList is read at click time, so whatever it holds then is sent. The cast succeeds
        // only if the runtime object is Serializable, otherwise it throws ClassCastException.
        intent.putExtra("name", (Serializable) openWeatherActivity.dailyList);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        openWeatherActivity.startActivity(intent);

    }
}
