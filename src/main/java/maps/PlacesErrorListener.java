/*
 * Volley error callback for the map screen's place lookup, paired with PlacesResponseListener; the
 * cause of the failure is not inspected and the user sees no message beyond the progress bar going
 * away.
 */
package maps;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import radar.accurate.weather.forecast.live.newUI.weathermaps.WeatherMapsActivity;

public class PlacesErrorListener implements Response.ErrorListener {
    public final WeatherMapsActivity activity;

    public PlacesErrorListener(WeatherMapsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // On a failed place lookup only the progress bar is hidden; the list is left as it was.
        activity.progressBar.setVisibility(View.GONE);
    }
}
