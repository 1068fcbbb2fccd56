/*
 * Click handler with no logic of its own; all astronomy behaviour lives in the home activity's
 * onAstronomyClick, so changes belong there rather than here.
 */
package app.weather.screens;

import android.view.View;

import radar.accurate.weather.forecast.live.openweather.OpenWeatherHomeActivity;

/**
 * Forwards every click, with the clicked view, to onAstronomyClick.
 */
public class AstronomyClickListener implements View.OnClickListener {
    public final OpenWeatherHomeActivity openWeatherActivity;

    @Override public final void onClick(View v) {
        openWeatherActivity.onAstronomyClick(v);
    }

    public AstronomyClickListener(OpenWeatherHomeActivity ref) {
        this.openWeatherActivity = ref;
    }
}
