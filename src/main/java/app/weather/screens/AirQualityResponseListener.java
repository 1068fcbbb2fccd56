/*
 * Handles a successful Volley reply by copying the first entry of its JSON "list" array onto the
 * Airquality screen. The index from "main.aqi" goes into two views, and eight pollutant readings
 * from "components" go into their own views. The index then picks one label and one colour,
 * applied to two label views and two background views. Every view it touches is a field of the
 * Airquality instance given to the constructor. A JSONException is printed and ends the update at
 * the point where it occurred.
 */
package app.weather.screens;

import android.util.Log;

import androidx.core.content.ContextCompat;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import radar.accurate.weather.forecast.live.R;
import radar.accurate.weather.forecast.live.openweather.Airquality;

public class AirQualityResponseListener implements Response.Listener {
    /**
     * Screen whose views are written; set once in the constructor and read on every reply.
     */
    public final Airquality airquality;

    @Override
    public void onResponse(Object response) {
        // The request must deliver a JSONObject; any other reply type would fail this cast before
        // the null check runs.
        JSONObject data = (JSONObject) response;
        if (data != null) {
            Log.d("Constraints", " Air quality ==> onResponse: " + data.toString());
            try {
                // Only index 0 is read; an empty "list" throws JSONException, which is caught
                // below, and no view changes.
                JSONArray jArray = data.getJSONArray("list");
                String    aqi    = jArray.getJSONObject(0).getJSONObject("main").getString("aqi");
                JSONObject componentObj = jArray.getJSONObject(0).getJSONObject("components");
                Log.e("AQI", String.valueOf(aqi));

                // Views are written in source order, so a missing key later on (for example "nh3")
                // leaves the earlier views updated but the label and colours unchanged.
                airquality.airQualityTv.setText(aqi);
                airquality.airQualityTextNew.setText(aqi);
                // getString turns a numeric JSON value into its text form, for example 0.5 becomes
                // "0.5", so each view shows the number as sent.
                airquality.coText.setText(String.valueOf(componentObj.getString("co")));
                airquality.noText.setText(String.valueOf(componentObj.getString("no")));
                airquality.no2Text.setText(String.valueOf(componentObj.getString("no2")));
                airquality.o3Text.setText(String.valueOf(componentObj.getString("o3")));
                airquality.so2Text.setText(String.valueOf(componentObj.getString("so2")));
                airquality.pm2Text.setText(String.valueOf(componentObj.getString("pm2_5")));
                airquality.pm10Text.setText(String.valueOf(componentObj.getString("pm10")));
                airquality.nh3Text.setText(String.valueOf(componentObj.getString("nh3")));


                // The index is read as a string above, so an integer 3 arrives as "3" and parses
                // back to 3. That value falls through to the Poor branch, which sets both labels
                // to Poor and both backgrounds to maroon.
                int aqiValue = Integer.parseInt(aqi);

                // The index runs 1 to 5: 0–1 Excellent, 2 Fair, 3 Poor, 4 Unhealthy, 5 Very
                // Unhealthy, 6 and up Dangerous; 4 gives Unhealthy on light_red.
                // A negative value matches none and leaves label and colours as they were. Both
                // labels and both backgrounds are always set together.
                if (aqiValue >= 0 && aqiValue <= 1) {
                    airquality.airQualityText.setText("Excellent");
                    airquality.textQualityLabel.setText("Excellent");
                    // Colours are resolved through the application context, so they do not depend
                    // on the Airquality activity's own theme.
                    airquality.airViewBg.setBackgroundColor(ContextCompat.getColor(airquality.getApplicationContext(), R.color.green));
                    airquality.viewBg.setBackgroundColor(ContextCompat.getColor(airquality.getApplicationContext(), R.color.green));

                } else if (aqiValue == 2) {
                    airquality.airQualityText.setText("Fair");
                    airquality.textQualityLabel.setText("Fair");
                    airquality.airViewBg.setBackgroundColor(ContextCompat.getColor(airquality.getApplicationContext(), R.color.orange));
                    airquality.viewBg.setBackgroundColor(ContextCompat.getColor(airquality.getApplicationContext(), R.color.orange));

                } else if (aqiValue == 3) {
                    airquality.airQualityText.setText("Poor");
                    airquality.textQualityLabel.setText("Poor");
                    airquality.airViewBg.setBackgroundColor(ContextCompat.getColor(airquality.getApplicationContext(), R.color.maroon));
                    airquality.viewBg.setBackgroundColor(ContextCompat.getColor(airquality.getApplicationContext(), R.color.maroon));
                } else if (aqiValue == 4) {
                    airquality.airQualityText.setText("Unhealthy");
                    airquality.textQualityLabel.setText("Unhealthy");
                    airquality.airViewBg.setBackgroundColor(ContextCompat.getColor(airquality.getApplicationContext(), R.color.light_red));
                    airquality.viewBg.setBackgroundColor(ContextCompat.getColor(airquality.getApplicationContext(), R.color.light_red));

                } else if (aqiValue == 5) {
                    airquality.airQualityText.setText("Very Unhealthy");
                    airquality.textQualityLabel.setText("Very Unhealthy");
                    airquality.airViewBg.setBackgroundColor(ContextCompat.getColor(airquality.getApplicationContext(), R.color.dark_red));
                    airquality.viewBg.setBackgroundColor(ContextCompat.getColor(airquality.getApplicationContext(), R.color.dark_red));

                } else if (aqiValue >= 6) {
                    airquality.airQualityText.setText("Dangerous");
                    airquality.textQualityLabel.setText("Dangerous");
                    airquality.airViewBg.setBackgroundColor(ContextCompat.getColor(airquality.getApplicationContext(), R.color.purple));
                    airquality.viewBg.setBackgroundColor(ContextCompat.getColor(airquality.getApplicationContext(), R.color.purple));
                }
            } catch (JSONException e) {
                // Only JSONException is caught here. Anything already written to the views before
                // the failure stays on screen.
                e.printStackTrace();
            }
        }
    }

    public AirQualityResponseListener(Airquality airquality) {
        this.airquality = airquality;
    }

}
