/*
 * Writes sunrise, sunset and moon phase from an astronomy JSON response into the home screen's
 * text views. The progress dialog is dismissed before parsing, so it closes whether or not the
 * fields are found. A JSONException shows the same long toast as AstronomyErrorListener.
 */
package app.listeners;

import android.util.Log;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

import radar.accurate.weather.forecast.live.R;
import radar.accurate.weather.forecast.live.newUI.HomeActivity_NEW;
import logging.JsonLogger;

public class AstronomyResponseListener implements Response.Listener {
    public final HomeActivity_NEW homeActivity;

    public AstronomyResponseListener(HomeActivity_NEW homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject response1 = (JSONObject) response;
        homeActivity.progressDialog.dismiss();
        JsonLogger.log(response1, new StringBuilder().append("astronomyList data: "), "Constraints");
        try {

            // Both location and astronomy.astro must exist, or getJSONObject throws and the catch
            // path runs.
            JSONObject locationObject =  response1.getJSONObject("location");
            JSONObject astronomyObject =  response1.getJSONObject("astronomy");
            JSONObject astro = astronomyObject.getJSONObject("astro");

            homeActivity.sunriseText.setText(astro.getString("sunrise"));
            homeActivity.sunsetText.setText(astro.getString("sunset"));
            homeActivity.moonPhaseText.setText(astro.getString("moon_phase"));

            Log.d("Constraints", "onResponse() returned: moon_phase " +astro.getString("moon_phase"));
            // moon_illumination is only logged, yet a missing key still throws here after the
            // three texts are set. The toast then appears beside already filled-in values.
            Log.d("Constraints", "onResponse() returned: moon_illumination " +astro.getString("moon_illumination"));



        } catch (JSONException e) {
            homeActivity.progressDialog.dismiss();
            Toast.makeText(homeActivity.getApplicationContext(), homeActivity.getResources().getString(R.string.no_astro_data), Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }

    }
}
