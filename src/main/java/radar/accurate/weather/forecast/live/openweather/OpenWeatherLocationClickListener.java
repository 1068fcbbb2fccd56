/*
 * Handles a tap on a place suggestion in the home screen. It hides the suggestion list, writes the
 * place's coordinates into OpenWeatherHomeActivity's static latitude and longitude, hides the
 * keyboard, clears focus from the search field and starts a weather fetch. It then
 * reverse-geocodes the same coordinates, stores the first address line in the static lastAddress
 * and shows it. Because these fields are static, other screens that read them, such as the soil
 * screen, see the chosen place.
 */
package radar.accurate.weather.forecast.live.openweather;

import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.List;
import java.util.Locale;

/**
 * Weather location click listener
 */
public class OpenWeatherLocationClickListener implements View.OnClickListener {
    /**
     * The places adapter, which reaches the home screen through outer.
     */
    public final OpenWeatherHomeActivity.PlacesAdapter adapter;
    /**
     * Row index into adapter.places captured when the row was bound.
     */
    public final int position;

    public OpenWeatherLocationClickListener(OpenWeatherHomeActivity.PlacesAdapter placesAdapter, int position) {
        this.adapter = placesAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        adapter.outer.placesRecycler.setVisibility(View.GONE);
        OpenWeatherHomeActivity.latitude = adapter.places.get(position).getPlaceLatitude();
        OpenWeatherHomeActivity.longitude = adapter.places.get(position).getPlaceLongitude();
        View view = adapter.outer.getCurrentFocus();
        Activity activity = adapter.outer;
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Throws when nothing has focus and view is null; the catch logs it and the steps
            // below continue.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Clearing focus keeps the search field from holding the cursor once the keyboard is gone.
        adapter.outer.startDestination.clearFocus();
        // The weather fetch starts before geocoding, so it does not wait on the address lookup.
        adapter.outer.fetchWeatherData(OpenWeatherHomeActivity.latitude, OpenWeatherHomeActivity.longitude);
        try {
            Geocoder geocoder = new Geocoder(adapter.outer,
                    Locale.getDefault());
            // Asks for at most one result, and the lookup blocks this thread until it returns. An
            // empty list makes get(0) throw, and a lookup failure throws too; the catch leaves the
            // address text unchanged in both cases.
            List<Address> addresses = geocoder.getFromLocation(OpenWeatherHomeActivity.latitude,
                    OpenWeatherHomeActivity.longitude, 1);
            Address address = addresses.get(0);
            OpenWeatherHomeActivity.lastAddress = address.getAddressLine(0);
            adapter.outer.currentAddressText.setText(OpenWeatherHomeActivity.lastAddress);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
