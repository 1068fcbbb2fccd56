/*
 * A Volley error callback that ignores every error silently and does not keep the
 * OpenWeatherHomeActivity passed to its constructor.
 */
package app.weather.screens;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import radar.accurate.weather.forecast.live.openweather.OpenWeatherHomeActivity;

public class OpenWeatherErrorListener implements Response.ErrorListener {

    @Override public void onErrorResponse(VolleyError error) {

    }

    public OpenWeatherErrorListener(OpenWeatherHomeActivity ref) {
    }
}
