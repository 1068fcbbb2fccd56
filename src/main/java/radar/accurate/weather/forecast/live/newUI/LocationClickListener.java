/*
 * Handles a tap on one place in HomeActivity_NEW's places list. It hides the results list and the
 * keyboard, stores the place's coordinates in HomeActivity_NEW's static latitude and longitude,
 * and starts a weather fetch for them. It then fills both address labels with a reverse-geocoded
 * address line. Those static fields are read later by other screens, such as UvIndex and
 * new_UI_Historic_forecast, so a tap here also changes what they show.
 */
package radar.accurate.weather.forecast.live.newUI;

import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.List;
import java.util.Locale;

public class LocationClickListener implements View.OnClickListener {
    public final HomeActivity_NEW.PlacesAdapter adapter;
    /**
     * Fixed when the listener is built; the places list is read at tap time, so it must still hold
     * an item at this index.
     */
    public final int position;

    public LocationClickListener(HomeActivity_NEW.PlacesAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.placesRecycler.setVisibility(View.GONE);
        HomeActivity_NEW.latitude = adapter.places.get(position).getPlaceLatitude();
        HomeActivity_NEW.longitude = adapter.places.get(position).getPlaceLongitude();
        hideKeyboard(adapter.activity);
        adapter.activity.destinationInput.clearFocus();
        // The fetch is started before geocoding, because Geocoder.getFromLocation below blocks the
        // click thread until it returns.
        adapter.activity.fetchWeatherData(HomeActivity_NEW.latitude, HomeActivity_NEW.longitude);

        // If geocoding fails or returns no address, the address labels name the tapped place.
        try {
            Geocoder geocoder = new Geocoder(adapter.activity, Locale.getDefault());
            List<Address> addresses = geocoder.getFromLocation(HomeActivity_NEW.latitude, HomeActivity_NEW.longitude, 1);
            // An empty result list makes get(0) throw, and a null list throws as well; both land
            // in the catch, which falls back to the place's name.
            HomeActivity_NEW.currentAddress = addresses.get(0).getAddressLine(0);

            adapter.activity.currentAddressText.setText(HomeActivity_NEW.currentAddress);
            adapter.activity.currentAddressMainText.setText(HomeActivity_NEW.currentAddress);
        } catch (Exception e) {
            e.printStackTrace();
            HomeActivity_NEW.currentAddress = adapter.places.get(position).getPlaceName();
            adapter.activity.currentAddressText.setText(HomeActivity_NEW.currentAddress);
            adapter.activity.currentAddressMainText.setText(HomeActivity_NEW.currentAddress);
        }
    }

    /**
     * Any failure here is printed and swallowed, including a null focused view, so the click
     * handling still continues.
     */
    private void hideKeyboard(Activity activity) {
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Find the currently focused view, so we can grab the correct window token from it.
            View view = activity.getCurrentFocus();
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
