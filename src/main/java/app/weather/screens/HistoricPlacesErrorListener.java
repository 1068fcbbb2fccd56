/*
 * A Volley error callback that does nothing: errors are neither logged nor shown, and the
 * HistoricForecast passed in is not kept.
 */
package app.weather.screens;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import radar.accurate.weather.forecast.live.openweather.HistoricForecast;

public class HistoricPlacesErrorListener implements Response.ErrorListener {

    @Override
    public void onErrorResponse(VolleyError error) {
    }

    public HistoricPlacesErrorListener(HistoricForecast ref) {
    }
}
