/*
 * Fills sunrise, sunset and moon phase on MoreFeaturesActivity from an astronomy JSON response. It
 * follows the same steps as the home screen's astronomy listener but shows a short toast on
 * failure. The dialog is dismissed before parsing, so it closes on every response.
 */
package app.listeners;

import android.util.Log;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

import radar.accurate.weather.forecast.live.R;
import radar.accurate.weather.forecast.live.newUI.MoreFeaturesActivity;
import logging.JsonLogger;

public class MoreFeaturesAstronomyListener implements Response.Listener {
    public final MoreFeaturesActivity activity;

    public MoreFeaturesAstronomyListener(MoreFeaturesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject response1 = (JSONObject) response;
        activity.progressDialog.dismiss();
        JsonLogger.log(response1, new StringBuilder().append("astronomyList data: "), "Constraints");
        try {

            // The expected shape is {location:{...},
            // astronomy:{astro:{sunrise,sunset,moon_phase,moon_illumination}}}. A missing object
            // throws and runs the catch path.
            JSONObject locationObject =  response1.getJSONObject("location");
            JSONObject astronomyObject =  response1.getJSONObject("astronomy");
            JSONObject astro = astronomyObject.getJSONObject("astro");

            activity.sunriseText.setText(astro.getString("sunrise"));
            activity.sunsetText.setText(astro.getString("sunset"));
            activity.moonPhaseText.setText(astro.getString("moon_phase"));

            Log.d("Constraints", "onResponse() returned: moon_phase " +astro.getString("moon_phase"));
            // A missing moon_illumination throws after the three texts are set, so the toast
            // appears alongside the filled values.
            Log.d("Constraints", "onResponse() returned: moon_illumination " +astro.getString("moon_illumination"));

        } catch (JSONException e) {
            activity.progressDialog.dismiss();
            Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.no_astro_data), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }
}
