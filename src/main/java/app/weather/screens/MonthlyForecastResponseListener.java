/*
 * Receives a Volley JSON object reply, logs it whole and then logs the length of its "list" array;
 * a missing or non-array "list" prints a stack trace. Nothing is stored, and the MonthlyForecast
 * argument is ignored.
 */
package app.weather.screens;

import android.util.Log;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import radar.accurate.weather.forecast.live.openweather.MonthlyForecast;

public class MonthlyForecastResponseListener implements Response.Listener {

    @Override
    public void onResponse(Object response) {
        JSONObject data = (JSONObject) response;
        if (data != null) {
            Log.d("Constraints", " MonthlyForecast ==> onResponse: " + data.toString());
            try {
                Log.e("monthly", String.valueOf(data.getJSONArray("list").length()));
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    public MonthlyForecastResponseListener(MonthlyForecast ref) {

    }
}
