/*
 * Logs any Volley error it receives under the tag onResponsedata, using the error's toString, and
 * changes nothing on screen; the Airquality passed to the constructor is not stored.
 */
package app.weather.screens;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import radar.accurate.weather.forecast.live.openweather.Airquality;

public class AirQualityErrorListener implements Response.ErrorListener {
    public AirQualityErrorListener(Airquality airquality) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("onResponsedata",error.toString());
    }
}
