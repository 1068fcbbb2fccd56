/*
 * Shows soil readings and the latest fire detection for a location, taken from two Ambee
 * endpoints. onCreate opens a non-cancelable full-screen progress dialog. It then reuses the home
 * screen's static coordinates, or waits for a network location fix, asking for permission first
 * when needed. Each set of coordinates triggers fetchSoilInfo and fetchFireInfo, which send the
 * key in an x-api-key header over the shared Volley queue. Whichever reply or error arrives first
 * dismisses the dialog, and onDestroy stops location updates.
 */
package radar.accurate.weather.forecast.live.openweather;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.BaseActivity;

import androidx.core.app.ActivityCompat;

import androidx.core.content.ContextCompat;

import logging.JsonLogger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import network.ApiHost;
import network.VolleySingleton;

import radar.accurate.weather.forecast.live.R;
import radar.accurate.weather.forecast.live.SplashAds.adsmodule.AdsKeyConstant;
import radar.accurate.weather.forecast.live.SplashAds.adsmodule.OldAds.OldInterstitial;
import radar.accurate.weather.forecast.live.SplashAds.adsmodule.OldAds.OnInterstitialAdsClose;
import radar.accurate.weather.forecast.live.SplashAds.retrofit.MyAppConstant;

import com.android.volley.toolbox.JsonObjectRequest;

/**
 * Implementing LocationListener lets the activity register itself for fixes, and each fix drives
 * both requests.
 */
public class SoilInformation extends BaseActivity implements LocationListener {

    public TextView soilTimeText, soilTempText, soilMoistureText;
    public TextView fireConfidenceText, fireFrpText, fireTimeText, fireDistanceText, noFireDataText;

    public LinearLayout noDataLayout, fireDataLayout;

    /**
     * One dialog serves both requests and the permission path, and only code dismisses it.
     */
    public Dialog progressDialog;

    /**
     * Coordinates of the most recent request, overwritten by each location fix.
     */
    public double latitude, longitude;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_soil_information);

        // The style plus the MATCH_PARENT layout make the dialog cover the screen;
        // setCancelable(false) stops the back key from closing it.
        progressDialog = new Dialog(this, R.style.mytheme);
        Window window = progressDialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.CENTER);
        progressDialog.setContentView(R.layout.progressdialoglayout);
        progressDialog.setCancelable(false);

        progressDialog.show();


        // Reuse the home screen location unless it is still unset (0)
        if (OpenWeatherHomeActivity.latitude != 0) {
            latitude = OpenWeatherHomeActivity.latitude;
            longitude = OpenWeatherHomeActivity.longitude;
            fetchSoilInfo(latitude, longitude);
            fetchFireInfo(latitude, longitude);
        } else {
            if (ContextCompat.checkSelfPermission(SoilInformation.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
                // A minimum time of 0 ms and a minimum distance of 100 m mean a new fix, and a new
                // pair of requests, follows each move of 100 meters.
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 100, this);
            } else {
                // Request code 100 is not checked in onRequestPermissionsResult; any result is
                // treated as this request.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                        100);
            }
        }

        // These lookups come after the fetch calls, which still works because Volley posts replies
        // to the main thread, where they run only after onCreate returns.
        soilTimeText = (TextView) findViewById(R.id.soil_time);
        soilTempText = (TextView) findViewById(R.id.soil_temp);
        soilMoistureText = (TextView) findViewById(R.id.soil_moisture);
        fireConfidenceText = (TextView) findViewById(R.id.fire_confidence);
        fireFrpText = (TextView) findViewById(R.id.fire_frp);
        fireTimeText = (TextView) findViewById(R.id.fire_time);
        fireDistanceText = (TextView) findViewById(R.id.fire_distance);
        noFireDataText = (TextView) findViewById(R.id.tv_nofiredata);


        noDataLayout = (LinearLayout) findViewById(R.id.no_data);
        fireDataLayout = (LinearLayout) findViewById(R.id.fire_data);


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result, fine location, is checked. On denial the dialog closes and the
        // screen keeps its layout defaults.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            ((LocationManager) getSystemService(LOCATION_SERVICE)).requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 100, this);
        } else {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // Removing updates stops the location manager from calling this activity after it is
        // destroyed.
        super.onDestroy();
        ((LocationManager) getSystemService(LOCATION_SERVICE)).removeUpdates(this);
    }


    /**
     * Coordinates go into the query as Java double text; for example, 28.6 and 77.2 give
     * lat=28.6&lng=77.2. Unlike the fire request, this one keeps Volley's default retry policy.
     */
    public final void fetchSoilInfo(double latitude, double longitude) {

        String baseUrl = ApiHost.of("https://api.ambeedata.com") + "/soil/latest/by-lat-lng?lat=" +
                latitude + "&lng=" + longitude;
        Log.d("Constraints", "SOILInfoAPIURL: " + baseUrl);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(baseUrl, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    JsonLogger.log(response, new StringBuilder("onSoilInfoResponse: "), "Constraints");
                    try {
                        // The dialog is dismissed before parsing, so a malformed reply still
                        // clears it.
                        progressDialog.dismiss();
                        JSONArray jsonArrays = response.getJSONArray("data");
                        Log.e("data", jsonArrays.toString());
                        // Only the first entry is shown; an empty array throws JSONException, and
                        // the texts keep their defaults.
                        JSONObject jsonObject = jsonArrays.getJSONObject(0);
                        String scanTime = jsonObject.getString("scantime");
                        // getInt truncates a decimal reading, so 23.7 becomes 23.
                        int soilTemperature = jsonObject.getInt("soil_temperature");
                        String soilmoisture = jsonObject.getString("soil_moisture");

                        // Removes every "Z" character, which drops the UTC marker from the scan
                        // time.
                        String removeTxt = scanTime.replace("Z", "");

                        Log.e("scanTime", scanTime);
                        Log.e("soilTemp", String.valueOf(soilTemperature));
                        Log.e("soilmoisture", soilmoisture);

                        soilTimeText.setText(removeTxt);
                        soilMoistureText.setText(soilmoisture + getResources().getString(R.string.soil_moisture_units));
                        soilTempText.setText(String.valueOf(soilTemperature) + getResources().getString(R.string.metric_c));

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                Log.e("onResponsedata", error.toString());

            }
        }) {
            // Volley calls getHeaders when sending, which is how the key reaches the server.
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> params = new HashMap<>();
                params.put("x-api-key", "YOUR_AMBEE_API_KEY");

                return params;
            }

        };
        VolleySingleton.getInstance(this).addToRequestQueue(jsonObjectRequest);

    }

    /**
     * Same URL pattern and key header as fetchSoilInfo. This request branches on the reply's
     * message, and its timeout policy is set below.
     */
    public final void fetchFireInfo(double latitude, double longitude) {

        String baseUrl = ApiHost.of("https://api.ambeedata.com") + "/latest/fire?lat=" +
                latitude + "&lng=" + longitude;
        Log.d("Constraints", "FireInfoAPIURL: " + baseUrl);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(baseUrl, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                JsonLogger.log(response, new StringBuilder("onWeatherAlertResponse: "), "Constraints");

                // Dismissed before any parsing, so every reply, whatever its content, clears the
                // dialog.
                progressDialog.dismiss();
                JsonLogger.log(response, new StringBuilder("onFireInfoResponse: "), "Constraints");
                try {

                    // The match ignores case but must otherwise be exact. A reply without
                    // "message" throws here, the outer catch logs it, and neither layout changes
                    // visibility.
                    if (response.getString("message").equalsIgnoreCase("No fires were detected")) {
                        Log.e("Nodata", response.getString("message"));
                        noDataLayout.setVisibility(View.VISIBLE);
                        fireDataLayout.setVisibility(View.GONE);
                        noFireDataText.setText(response.getString("message"));
                    } else {
                        // Any other message shows the fire details layout, even if data then fails
                        // to parse.
                        fireDataLayout.setVisibility(View.VISIBLE);
                        noDataLayout.setVisibility(View.GONE);

                        try {
                            JSONArray jsonArrays = response.getJSONArray("data");
                            Log.e("data", jsonArrays.toString());
                            JSONObject jsonObject = jsonArrays.getJSONObject(0);
                            String frp = jsonObject.getString("frp");
                            String detectionTime = jsonObject.getString("detection_time");
                            String dateTimes = detectionTime.replace("Z", "");
                            // getInt truncates a decimal distance, which is shown without units.
                            int distance = jsonObject.getInt("distance");
                            String confidence = jsonObject.getString("confidence");

                            Log.e("detection_time", detectionTime);
                            Log.e("frp", frp);
                            Log.e("distance", String.valueOf(distance));
                            Log.e("confidence", confidence);

                            fireConfidenceText.setText(confidence);
                            fireFrpText.setText(frp);
                            fireDistanceText.setText(String.valueOf(distance));
                            fireTimeText.setText(dateTimes);


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                Log.e("onResponsedata", error.toString());

            }
        }) {
            @Override
            public Response<JSONObject> parseNetworkResponse(NetworkResponse response) {

                Log.e("code", String.valueOf(response.statusCode));
                return super.parseNetworkResponse(response);

            }

            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> params = new HashMap<>();

                params.put("x-api-key", "YOUR_AMBEE_API_KEY");

                return params;
            }

        };

        // 10 second timeout without retries
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1.0f));
        VolleySingleton.getInstance(this).addToRequestQueue(jsonObjectRequest);

    }


    /**
     * Same exit rule as the other screens: an ad first when the stored flag is "on", otherwise an
     * immediate finish. Any exception also leads to finish.
     */
    @Override
    public void onBackPressed() {
        try {
            if (MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getExitFlowFlag().matches("on")) {
                OldInterstitial.loadShowFullScreenAds(SoilInformation.this, new OnInterstitialAdsClose() {
                    @Override
                    public void onAdsClose() {
                        finish();
                    }
                });
            } else {
                finish();
            }

        } catch (Exception e) {
            finish();
        }
    }

    /**
     * Has the single View parameter that an XML onClick handler needs, and forwards to the
     * ad-gated back logic.
     */
    public void onBackPressedAction(View v) {
        onBackPressed();
    }

    @Override
    public void onLocationChanged(Location location) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();

        fetchSoilInfo(latitude, longitude);
        fetchFireInfo(latitude, longitude);
    }
}
