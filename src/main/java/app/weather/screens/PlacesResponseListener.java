/*
 * Turns a Volley JSON array of places into PlacesModelClasses items in
 * openWeatherActivity.placeResults. It then binds them to placesRecycler through a new
 * PlacesAdapter and makes the recycler visible. The list is cleared first, so each reply replaces
 * the earlier results.
 */
package app.weather.screens;

import android.util.Log;
import android.view.View;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import radar.accurate.weather.forecast.live.openweather.OpenWeatherHomeActivity;
import radar.accurate.weather.forecast.live.weathermodel.PlacesModelClasses;

public class PlacesResponseListener implements Response.Listener {

  @Override
    public final void onResponse(Object response) {

        // The reply must be a JSONArray; an empty one skips the loop and shows an empty list.
        JSONArray response1 = (JSONArray) response;
        int       i         = 0;
        openWeatherActivity.placeResults.clear();
        {
            // i advances only after a full item is added, so each index is read once.
            while (i < response1.length()) {
                try {
                    PlacesModelClasses modelClasses = new PlacesModelClasses();
                    JSONObject placeObject = response1.getJSONObject(i);
                    modelClasses.setPlaceName(placeObject.getString("name"));
                    modelClasses.setCountryName(placeObject.getString("country"));
                    modelClasses.setPlaceLatitude(placeObject.getDouble("lat"));
                    modelClasses.setPlaceLongitude(placeObject.getDouble("lon"));
                    openWeatherActivity.placeResults.add(modelClasses);
                    i++;
                } catch (JSONException e) {
                    e.printStackTrace();
                    // An item missing name, country, lat or lon ends the method before the adapter
                    // is set. placeResults keeps the items parsed so far, but the recycler is
                    // neither rebound nor made visible.
                    return;
                }

            }
            {
                // PlacesAdapter is an inner class, so it is created on the activity instance and
                // shares the placeResults list object.
                OpenWeatherHomeActivity.PlacesAdapter adapter = openWeatherActivity.new PlacesAdapter(openWeatherActivity, openWeatherActivity.placeResults);
                openWeatherActivity.placesRecycler.setAdapter(adapter);
                // Visibility is set again here because the watcher's earlier VISIBLE may since
                // have been undone by shorter text.
                openWeatherActivity.placesRecycler.setVisibility(View.VISIBLE);
                Log.d("TAG", "getPlaceData: " + openWeatherActivity.placeResults.toString());

            }

        }

    }

public PlacesResponseListener(OpenWeatherHomeActivity ref) {



    this.openWeatherActivity = ref;
}

    public final OpenWeatherHomeActivity openWeatherActivity;
}
