/*
 * Text watcher on the map screen's search box: long enough text shows the places list, empties it
 * and asks the activity for matching places, while shorter text hides the list and brings back the
 * bottom panel.
 */
package maps;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import radar.accurate.weather.forecast.live.newUI.weathermaps.WeatherMapsActivity;

/**
 * Starts a place search on the radar map screen as the user types in the search box.
 */
public class PlaceSearchWatcher implements TextWatcher {
    public final WeatherMapsActivity activity;

    public PlaceSearchWatcher(WeatherMapsActivity activity) {
        this.activity = activity;
    }

    /**
     * Only the finished text matters, so the two earlier callbacks do nothing.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Searches begin at three characters; the list is cleared before each request.
        if (editable.toString().length() >= 3) {
            activity.placesRecycler.setVisibility(View.VISIBLE);
            activity.places.clear();
            // This runs on every edit of three or more characters, so typing "Lond" fires two
            // lookups, for "Lon" and then "Lond"; each answer reaches PlacesResponseListener.
            WeatherMapsActivity.requestPlaces(activity, editable.toString());
        } else {
            // Deleting back to two characters hides the list, but its entries stay in places until
            // the next search clears them.
            activity.placesRecycler.setVisibility(View.GONE);
            activity.bottomScrollView.setVisibility(View.VISIBLE);
        }
    }
}
