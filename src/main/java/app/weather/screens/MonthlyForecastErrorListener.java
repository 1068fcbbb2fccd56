/*
 * Logs any Volley error under the tag onResponsedata, using its toString, and does nothing else;
 * the MonthlyForecast given to the constructor is ignored.
 */
package app.weather.screens;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import radar.accurate.weather.forecast.live.openweather.MonthlyForecast;

public class MonthlyForecastErrorListener implements Response.ErrorListener {
    public MonthlyForecastErrorListener(MonthlyForecast ref) {
    }

    @Override public void onErrorResponse(VolleyError error) {
        Log.e("onResponsedata", error.toString());
    }
}
