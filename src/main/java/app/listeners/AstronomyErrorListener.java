/*
 * Handles a failed astronomy request on the home screen by closing its progress dialog and showing
 * a long no-astronomy-data toast. Unlike the air-quality error path, it leaves the user on the
 * current screen.
 */
package app.listeners;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import radar.accurate.weather.forecast.live.R;
import radar.accurate.weather.forecast.live.newUI.HomeActivity_NEW;

public class AstronomyErrorListener implements Response.ErrorListener {
    public final HomeActivity_NEW homeActivity;

    public AstronomyErrorListener(HomeActivity_NEW homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        homeActivity.progressDialog.dismiss();
        Toast.makeText(homeActivity.getApplicationContext(), homeActivity.getResources().getString(R.string.no_astro_data), Toast.LENGTH_LONG).show();

    }
}
