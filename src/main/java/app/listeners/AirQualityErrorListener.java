/*
 * Handles a failed air-quality request for the AirQuality screen. It closes the progress dialog,
 * shows a short no-data toast and sends the user back to HomeActivity_NEW.
 */
package app.listeners;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import radar.accurate.weather.forecast.live.R;
import radar.accurate.weather.forecast.live.SplashAds.adsmodule.Admob_Interstitial;
import radar.accurate.weather.forecast.live.newUI.AirQuality;
import radar.accurate.weather.forecast.live.newUI.HomeActivity_NEW;

public class AirQualityErrorListener implements Response.ErrorListener {
    public final AirQuality activity;

    public AirQualityErrorListener(AirQuality activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.progressDialog.dismiss();
        Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.no_aqi_data), Toast.LENGTH_SHORT).show();

        // The intent gets CLEAR_TASK from setFlags and then CLEAR_TOP from addFlags. It is handed
        // to Admob_Interstitial.Show_With_Intent rather than being started here.
        Intent backToHome = new Intent(activity, HomeActivity_NEW.class);
        backToHome.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        backToHome.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        new Admob_Interstitial(activity).Show_With_Intent(backToHome, false);
    }
}
