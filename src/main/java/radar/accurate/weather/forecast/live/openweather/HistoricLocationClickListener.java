/*
 * Handles a tap on one row of the historic-forecast places list. It hides the list, copies that
 * row's coordinates and name into the outer screen, and hides the keyboard. It then asks the outer
 * screen to fetch historic weather for its stored unixTime. Each row gets its own listener, with
 * the adapter and row index fixed at construction.
 */
package radar.accurate.weather.forecast.live.openweather;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * History location click listener
 */
public class HistoricLocationClickListener implements View.OnClickListener {
    /**
     * The places adapter, which gives access to the outer screen and its places list.
     */
    public final HistoricForecast.PlacesAdapter adapter;
    /**
     * Index into adapter.places for the row this listener was bound to.
     */
    public final int position;

    public HistoricLocationClickListener(HistoricForecast.PlacesAdapter placesAdapter, int position) {
        this.adapter = placesAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.outer.placesList.setVisibility(View.GONE);
        adapter.outer.latitude = adapter.places.get(position).getPlaceLatitude();
        adapter.outer.longitude = adapter.places.get(position).getPlaceLongitude();
        adapter.outer.cityView.setText(adapter.places.get(position).getPlaceName());
        View view = adapter.outer.getCurrentFocus();
        Activity activity = adapter.outer;
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // If no view has focus, view is null and this call throws; the catch only logs it, so
            // the fetch below still runs.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after latitude and longitude are assigned above, so the fetch uses the tapped
        // place.
        adapter.outer.fetchHistoricWeather(adapter.outer.unixTime);
    }
}
