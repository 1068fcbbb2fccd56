/*
 * Reacts to the unit switch on the home screen: the activity's static helpers redraw the shown
 * values, the shared UnitSettings object records the choice for the rest of the screen, and the
 * activity's preferences keep it for later sessions.
 */
package app.weather.screens;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import radar.accurate.weather.forecast.live.openweather.OpenWeatherHomeActivity;
import settings.UnitSettings;

/**
 * Switches the home screen's temperatures and wind between imperial (unchecked) and metric
 * (checked) and saves the choice under "units".
 */
public class UnitToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final OpenWeatherHomeActivity openWeatherActivity;
    public final UnitSettings unitSettings;

    public UnitToggleListener(OpenWeatherHomeActivity openWeatherActivity, UnitSettings unitSettings) {
        this.openWeatherActivity = openWeatherActivity;
        this.unitSettings = unitSettings;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The two branches are exhaustive, so units always ends up as exactly one of the two
        // strings written below.
        if (!isChecked) {
            OpenWeatherHomeActivity.showImperialUnits(openWeatherActivity);
            unitSettings.units = "imperial";
        } else {
            OpenWeatherHomeActivity.showMetricUnits(openWeatherActivity);
            unitSettings.units = "metric";
        }
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a read of "units" right after this sees the new value.
        SharedPreferences.Editor editor = openWeatherActivity.prefs.edit();
        editor.putString("units", unitSettings.units);
        editor.apply();
    }
}
