/*
 * Turns a JSON array of place search results into PlacesModelClasses entries in the home screen's
 * placesList. It then shows them through a new PlacesAdapter in placesRecycler. Each element needs
 * name, country, lat and lon.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

import radar.accurate.weather.forecast.live.newUI.HomeActivity_NEW;
import radar.accurate.weather.forecast.live.weathermodel.PlacesModelClasses;

public class PlacesResponseListener implements Response.Listener {
    public final HomeActivity_NEW homeActivity;

    public PlacesResponseListener(HomeActivity_NEW homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public final void onResponse(Object response) {
        // The response must be a JSONArray. An empty array leaves the list empty but still
        // installs an adapter and shows the recycler.
        JSONArray places = (JSONArray) response;
        // placesList is cleared first, so a response replaces the places of any earlier search.
        homeActivity.placesList.clear();
        for (int i = 0; i < places.length(); i++) {
            try {
                PlacesModelClasses place = new PlacesModelClasses();
                JSONObject placeObject = places.getJSONObject(i);
                place.setPlaceName(placeObject.getString("name"));
                place.setCountryName(placeObject.getString("country"));
                place.setPlaceLatitude(placeObject.getDouble("lat"));
                place.setPlaceLongitude(placeObject.getDouble("lon"));
                homeActivity.placesList.add(place);
            } catch (JSONException e) {
                e.printStackTrace();
                homeActivity.progressDialog.dismiss();
                return;
            }
        }
        // PlacesAdapter is an inner class of HomeActivity_NEW, so it has to be created through the
        // homeActivity instance.
        HomeActivity_NEW.PlacesAdapter adapter = homeActivity.new PlacesAdapter(homeActivity, homeActivity.placesList);
        homeActivity.placesRecycler.setAdapter(adapter);
        homeActivity.placesRecycler.setVisibility(View.VISIBLE);
        Log.d("TAG", "getPlaceData: " + homeActivity.placesList.toString());
    }
}
