/*
 * Fills the AirQuality screen from a JSON air-quality response. It reads the first entry of the
 * list array and writes the index and eight pollutant values into the activity's text views. It
 * then maps the index to a label, a description and a background tint. The progress dialog is
 * dismissed once a non-null response arrives. A JSONException while reading sends the user home
 * the same way AirQualityErrorListener does.
 */
package app.listeners;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.util.Log;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.core.content.ContextCompat;

import com.android.volley.Response;

import radar.accurate.weather.forecast.live.R;
import radar.accurate.weather.forecast.live.SplashAds.adsmodule.Admob_Interstitial;
import radar.accurate.weather.forecast.live.newUI.AirQuality;
import radar.accurate.weather.forecast.live.newUI.HomeActivity_NEW;
import logging.JsonLogger;

public class AirQualityResponseListener implements Response.Listener {
    public final AirQuality activity;

    public AirQualityResponseListener(AirQuality activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        // Volley delivers the response as Object, so it must be a JSONObject or this cast throws
        // ClassCastException. A null response does nothing at all, which leaves the progress
        // dialog showing.
        JSONObject response1 = (JSONObject) response;
        if (response1 != null) {
            activity.progressDialog.dismiss();
            JsonLogger.log(response1, new StringBuilder().append(" Air quality ==> onResponse: "), "Constraints");
            try {

                // Only index 0 of list is read, and an empty list makes getJSONObject(0) throw and
                // take the catch path. The expected shape is
                // {list:[{main:{aqi},components:{co,no,no2,o3,so2,pm2_5,pm10,nh3}}]}.
                JSONArray listObject =  response1.getJSONArray("list");
                JSONObject listArray =  listObject.getJSONObject(0);
                JSONObject mainObject = listArray.getJSONObject("main");
                String aqi = mainObject.getString("aqi");
                JSONObject component = listArray.getJSONObject("components");

                Log.e("AQI",String.valueOf(aqi));
                // getString turns a numeric aqi into text, so 2 arrives as "2" here and is parsed
                // back to an int further down.
                activity.aqiText.setText(aqi);
                // Each pollutant key is required. If one is missing, the views set before it keep
                // their new values while the catch path sends the user home.
                activity.coText.setText(String.valueOf(component.getString("co")));
                activity.noText.setText(String.valueOf(component.getString("no")));
                activity.no2Text.setText(String.valueOf(component.getString("no2")));
                activity.o3Text.setText(String.valueOf(component.getString("o3")));
                activity.so2Text.setText(String.valueOf(component.getString("so2")));
                activity.pm2Text.setText(String.valueOf(component.getString("pm2_5")));
                activity.pm10Text.setText(String.valueOf(component.getString("pm10")));
                activity.nh3Text.setText(String.valueOf(component.getString("nh3")));

                // The category comes from the 1 to 5 index in inclusive, non-overlapping bands:
                // 0–1, 2, 3, 4, 5, and 6 up. A negative value matches no band, so the previous
                // label, description and tint stay in place.
                int airQualityInt = Integer.parseInt(aqi);

                // Example: aqi "3" fails the first two tests and matches the == 3 branch, giving
                // "Poor", desc_poor and the maroon tint.
                if (airQualityInt >= 0 && airQualityInt<=1){
                    activity.airQualityText.setText("Excellent");
                    activity.aqiDescText.setText(R.string.air_quality_des);
                    activity.viewBg.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(activity.getApplicationContext(), R.color.green)));
                }

                else if (airQualityInt == 2){
                    activity.airQualityText.setText("Fair");
                    activity.aqiDescText.setText(R.string.desc_fait);
                    activity.viewBg.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(activity.getApplicationContext(), R.color.orange)));
                }

                else if (airQualityInt == 3){
                    activity.airQualityText.setText("Poor");
                    activity.aqiDescText.setText(R.string.desc_poor);
                    activity.viewBg.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(activity.getApplicationContext(), R.color.maroon)));
                }

                else if (airQualityInt == 4){
                    activity.airQualityText.setText("Unhealthy");
                    activity.aqiDescText.setText(R.string.desc_unhealthy);
                    activity.viewBg.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(activity.getApplicationContext(), R.color.light_red)));
                }

                else if (airQualityInt == 5){
                    activity.airQualityText.setText("Very Unhealthy");
                    activity.aqiDescText.setText(R.string.desc_veryunhealthy);
                    activity.viewBg.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(activity.getApplicationContext(), R.color.dark_red)));
                }

                else if (airQualityInt >= 6){
                    // Any value of 6 or more lands here, above the top of the 1 to 5 index.
                    activity.airQualityText.setText("Dangerous");
                    activity.aqiDescText.setText(R.string.desc_danger);
                    activity.viewBg.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(activity.getApplicationContext(), R.color.purple)));

                }

            } catch (JSONException e) {
                // The dialog was already dismissed before the try. This toast uses no_data, not
                // the no_aqi_data text shown by AirQualityErrorListener.
                e.printStackTrace();
                activity.progressDialog.dismiss();
                Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.no_data), Toast.LENGTH_SHORT).show();

                // Uses the same home navigation as the network-error path: CLEAR_TASK plus
                // CLEAR_TOP, handed to Show_With_Intent.
                Intent backToHome = new Intent(activity, HomeActivity_NEW.class);
                backToHome.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                backToHome.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                new Admob_Interstitial(activity).Show_With_Intent(backToHome, false);
            }
        }
    }
}
