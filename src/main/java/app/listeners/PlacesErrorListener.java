/*
 * Closes the home screen's progress dialog when a place search fails. No message is shown, and the
 * places list and recycler keep their current state.
 */
package app.listeners;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import radar.accurate.weather.forecast.live.newUI.HomeActivity_NEW;

public class PlacesErrorListener implements Response.ErrorListener {
    public final HomeActivity_NEW homeActivity;

    public PlacesErrorListener(HomeActivity_NEW homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        homeActivity.progressDialog.dismiss();
    }
}
