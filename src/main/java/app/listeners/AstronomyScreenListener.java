/*
 * Volley success callback for the astronomy JsonObjectRequest; it does no parsing of its own, so
 * missing keys are caught and reported inside showAstronomy.
 */
package app.listeners;

import com.android.volley.Response;

import org.json.JSONObject;

import radar.accurate.weather.forecast.live.astronomy.AstronomyActivity;

/**
 * Hands an astronomy response to AstronomyActivity, which shows it.
 */
public class AstronomyScreenListener implements Response.Listener<JSONObject> {
    public final AstronomyActivity activity;

    public AstronomyScreenListener(AstronomyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        activity.showAstronomy(response);
    }
}
