/*
 * Watches the home screen's search field. Once the text has three or more characters, it shows
 * placesRecycler, clears placeResults and calls OpenWeatherHomeActivity.searchPlaces. Shorter text
 * only hides the recycler. Clearing before each search means results from an earlier query never
 * mix with new ones. Any exception is printed and swallowed.
 */
package app.weather.screens;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import radar.accurate.weather.forecast.live.openweather.OpenWeatherHomeActivity;

public class OpenWeatherSearchWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        try {
            if (s.toString().length() >= 3) {
                openWeatherActivity.placesRecycler.setVisibility(View.VISIBLE);
                openWeatherActivity.placeResults.clear();
                OpenWeatherHomeActivity.searchPlaces(openWeatherActivity, s.toString());
            } else {
                openWeatherActivity.placesRecycler.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public OpenWeatherSearchWatcher(OpenWeatherHomeActivity openWeatherHomeActivity)
    {
        openWeatherActivity = openWeatherHomeActivity;
    }
    /**
     * Declared after the constructor but final, so it is assigned exactly once there, before any
     * callback can run.
     */
    public final OpenWeatherHomeActivity openWeatherActivity;
}
