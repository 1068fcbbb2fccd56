/*
 * Click handler with no logic of its own; the soil information behaviour lives entirely in the
 * home activity's onSoilInformationClick, so changes belong there rather than here.
 */
package app.weather.screens;

import android.view.View;

import radar.accurate.weather.forecast.live.openweather.OpenWeatherHomeActivity;

/**
 * Forwards every click, with the clicked view, to onSoilInformationClick.
 */
public class SoilInformationClickListener implements View.OnClickListener {
    public final OpenWeatherHomeActivity openWeatherActivity;

    public SoilInformationClickListener(OpenWeatherHomeActivity ref) {
        this.openWeatherActivity = ref;
    }


    @Override public final void onClick(View v) {
        openWeatherActivity.onSoilInformationClick(v);
    }
}
