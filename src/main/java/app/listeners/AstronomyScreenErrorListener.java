/*
 * Volley error callback for the astronomy request that AstronomyActivity queues; every failure,
 * whatever its cause, ends in the same short toast, and the screen's text views keep whatever they
 * held.
 */
package app.listeners;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import radar.accurate.weather.forecast.live.R;
import radar.accurate.weather.forecast.live.astronomy.AstronomyActivity;

/**
 * On a failed astronomy request AstronomyActivity shows the no-data message briefly, as for
 * malformed data.
 */
public class AstronomyScreenErrorListener implements Response.ErrorListener {
    /**
     * Used only to reach the application context for the toast.
     */
    public final AstronomyActivity activity;

    public AstronomyScreenErrorListener(AstronomyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The VolleyError is not inspected, so timeouts, network failures and server errors all
        // look the same to the user.
        Toast.makeText(activity.getApplicationContext(), R.string.no_astro_data, Toast.LENGTH_SHORT).show();
    }
}
