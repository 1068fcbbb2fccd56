/*
 * Success callback for the place lookup: it rebuilds the activity's shared places list from the
 * JSON array, one model per element, then installs a fresh adapter and swaps the bottom panel for
 * the list.
 */
package maps;

import android.view.View;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import radar.accurate.weather.forecast.live.newUI.weathermaps.WeatherMapsActivity;
import radar.accurate.weather.forecast.live.weathermodel.PlacesModelClasses;

/**
 * Turns a geocoding result array into places and lists them on the radar map screen.
 */
public class PlacesResponseListener implements Response.Listener<JSONArray> {
    public final WeatherMapsActivity activity;

    public PlacesResponseListener(WeatherMapsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONArray places) {
        // Cleared again here because a lookup can start on each keystroke, so every answer
        // replaces the list instead of adding to an earlier one.
        activity.places.clear();
        for (int i = 0; i < places.length(); i++) {
            // A bad element stops the whole update: places already added stay in the list, but no
            // adapter is set and the visibility is left alone.
            try {
                PlacesModelClasses place = new PlacesModelClasses();
                JSONObject placeObject = places.getJSONObject(i);
                place.setPlaceName(placeObject.getString("name"));
                place.setCountryName(placeObject.getString("country"));
                // getDouble also accepts numeric strings; a missing name, country, lat or lon
                // throws and takes the catch path.
                place.setPlaceLatitude(placeObject.getDouble("lat"));
                place.setPlaceLongitude(placeObject.getDouble("lon"));
                activity.places.add(place);
            } catch (JSONException e) {
                e.printStackTrace();
                activity.progressBar.setVisibility(View.GONE);
                return;
            }
        }
        // A new adapter is made for each answer; the activity.new syntax is needed because
        // PlacesAdapter is an inner class of the activity. An empty array yields an empty list
        // that is still shown.
        activity.placesRecycler.setAdapter(activity.new PlacesAdapter(activity, activity.places));
        activity.placesRecycler.setVisibility(View.VISIBLE);
        activity.bottomScrollView.setVisibility(View.GONE);
    }
}
