/*
 * Switches the home screen between imperial units (unchecked) and metric units (checked). It
 * rewrites the temperature and wind text from the first weatherList entry and updates the shared
 * UnitSettings. It then calls the matching HomeActivity_NEW setter and saves the choice under
 * "units" in the activity's prefs.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import radar.accurate.weather.forecast.live.R;
import radar.accurate.weather.forecast.live.newUI.HomeActivity_NEW;
import settings.UnitSettings;

public class UnitToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final HomeActivity_NEW homeActivity;
    public final UnitSettings unitSettings;

    public UnitToggleListener(HomeActivity_NEW homeActivity, UnitSettings unitSettings) {
        this.homeActivity = homeActivity;
        this.unitSettings = unitSettings;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        SharedPreferences.Editor editor;
        String unitValue;


        if (!isChecked) {
            // weatherList must hold at least one entry, since get(0) throws on an empty list.
            homeActivity.temperatureText.setText(homeActivity.weatherList.get(0).getTemperatureImperial() + " " + homeActivity.getResources().getString(R.string.imperial_f));
            homeActivity.windText.setText(homeActivity.weatherList.get(0).getWindSpeedImperial() + " " + homeActivity.getResources().getString(R.string.wind_imperial_unit));
            unitSettings.units = "imperial";
            editor = homeActivity.prefs.edit();
            HomeActivity_NEW.setImperialUnits(homeActivity);
            unitValue = "imperial";

        } else {
            homeActivity.temperatureText.setText(homeActivity.weatherList.get(0).getTemperatureMetric() + " " + homeActivity.getResources().getString(R.string.metric_c));
            // Example: when checked, the text shows getTemperatureMetric, then a space, then the
            // metric_c string.
            homeActivity.windText.setText(homeActivity.weatherList.get(0).getWindSpeedMetric() + " " + homeActivity.getResources().getString(R.string.wind_metric_unit));
            unitSettings.units = "metric";
            editor = homeActivity.prefs.edit();
            HomeActivity_NEW.setMetricUnits(homeActivity);
            unitValue = "metric";
        }

        // Save to SharedPreferences
        editor.putString("units", unitValue);
        editor.apply();

    }
}
