/*
 * Handles a failed astronomy request on MoreFeaturesActivity. It closes that screen's progress
 * dialog and shows a short no-astronomy-data toast, leaving the user on the same screen.
 */
package app.listeners;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import radar.accurate.weather.forecast.live.R;
import radar.accurate.weather.forecast.live.newUI.MoreFeaturesActivity;

public class MoreFeaturesAstronomyErrorListener implements Response.ErrorListener {
    public final MoreFeaturesActivity activity;

    public MoreFeaturesAstronomyErrorListener(MoreFeaturesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.progressDialog.dismiss();
        Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.no_astro_data), Toast.LENGTH_SHORT).show();
    }
}
