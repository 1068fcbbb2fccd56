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
     * Despite its name, holder is the places adapter, which gives access to the outer screen and
     * its places list.
     */
    public final HistoricForecast.PlacesAdapter holder;
    public final int position;

    public HistoricLocationClickListener(HistoricForecast.PlacesAdapter placesAdapter, int position) {
        this.holder = placesAdapter;
        this.position = position;
    }

    /**
     * Hides the suggestion list, copies the chosen place's coordinates and name to the outer
     * screen, hides the keyboard, and then reloads history for the current unixTime.
     */
    @Override
    public void onClick(View v) {
        holder.outer.placesList.setVisibility(View.GONE);
        holder.outer.latitude = holder.places.get(position).getPlaceLatitude();
        holder.outer.longitude = holder.places.get(position).getPlaceLongitude();
        holder.outer.cityView.setText(holder.places.get(position).getPlaceName());
        View view = holder.outer.getCurrentFocus();
        Activity activity = holder.outer;
        // getCurrentFocus may return null, and the resulting exception is caught so the history
        // fetch below still runs.
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.outer.fetchHistoricWeather(holder.outer.unixTime);
    }
}
