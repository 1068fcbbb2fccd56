/*
 * Turns a Volley JSON array of places into PlacesModelClasses items in historicForecast.places,
 * then binds them to placesList through a new PlacesAdapter. The list is cleared first, so each
 * reply replaces the earlier results rather than adding to them.
 */
package app.weather.screens;

import android.util.Log;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import radar.accurate.weather.forecast.live.openweather.HistoricForecast;
import radar.accurate.weather.forecast.live.weathermodel.PlacesModelClasses;

public class HistoricPlacesResponseListener implements Response.Listener {
    public final HistoricForecast historicForecast;


    @Override public final void onResponse(Object response) {

        // The reply must be a JSONArray; an empty array skips the loop and binds an adapter over
        // an empty list.
        JSONArray response1 = (JSONArray) response;
        int       i         = 0;
        historicForecast.places.clear();
        {
            // i only advances after an item parses fully, so each index is read once.
            while (i < response1.length()) {
                try {
                    PlacesModelClasses modelClasses = new PlacesModelClasses();
                    JSONObject placeObject = response1.getJSONObject(i);
                    modelClasses.setPlaceName(placeObject.getString("name"));
                    modelClasses.setCountryName(placeObject.getString("country"));
                    modelClasses.setPlaceLatitude(placeObject.getDouble("lat"));
                    modelClasses.setPlaceLongitude(placeObject.getDouble("lon"));
                    historicForecast.places.add(modelClasses);
                    i++;
                } catch (JSONException e) {
                    e.printStackTrace();
                    // If any item lacks name, country, lat or lon, the method returns before the
                    // adapter is set. places keeps the items parsed up to that point, but
                    // placesList is not rebound.
                    return;
                }

            }
            {

                // PlacesAdapter is an inner class, so it is created on the historicForecast
                // instance and shares the same places list object.
                HistoricForecast.PlacesAdapter adapter = historicForecast.new PlacesAdapter(historicForecast, historicForecast.places);
               historicForecast.placesList.setAdapter(adapter);
                Log.d("TAG","getPlaceData: " +historicForecast.places.toString());

            }

        }

    }

    public HistoricPlacesResponseListener(HistoricForecast ref) {
        this.historicForecast = ref;
    }
}
