/*
 * A screen that, once either location permission is held, listens for network location. On the
 * first fix it reverse-geocodes it and requests a one-day forecast with alerts through Volley,
 * logging what comes back. Two click handlers start and stop WeatherAlertService, and they check
 * the service's static isRunning flag so as not to start it twice or stop it when idle. onCreate
 * also works out and logs time differences from fixed epoch-second strings. onDestroy removes the
 * location listener registered in onCreate and stops the service if it is running.
 */
package app.weather.screens;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import base.BaseActivity;
import network.ApiHost;
import network.VolleySingleton;
import radar.accurate.weather.forecast.live.R;
import radar.accurate.weather.forecast.live.openweather.OpenWeatherHomeActivity;

public class WeatherAlertActivity extends BaseActivity implements LocationListener {

    /**
     * Assigned in onCreate and used again in onDestroy to unregister this listener.
     */
    public LocationManager locationManager;
    /**
     * One-shot guard, so only the first location fix triggers geocoding and the alert fetch.
     */
    public boolean   locationUpdated     = false;
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather_alert);
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Either permission is enough. With neither, no updates are requested, onLocationChanged
        // never runs and no alert fetch happens.
        if (ContextCompat.checkSelfPermission(this, Manifest.
                permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.
                        ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Network provider, no minimum time and a 100-metre minimum distance. Because this is
            // called from onCreate, callbacks arrive on the main thread's looper.
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 100, this);
        }

        String dateFromTimeStamp = "1632350408";
        long   longTimeStamp     = Long.parseLong(dateFromTimeStamp); //use this if the format is long

        long currentTimestamp = Calendar.getInstance().getTime().getTime() / 1000;

        Log.e("time", String.valueOf(currentTimestamp));

        // Dividing by 3600 gives whole hours and truncates, so 7199 seconds gives 1.
        long difference = (currentTimestamp - longTimeStamp) / (3600);

        Log.e("delay", String.valueOf(difference));


        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        long d1;
        long d2;
        long diffSeconds;
        try {

            // Both constants are scaled to milliseconds, so the divisors below are in
            // milliseconds.
            d1 = Long.parseLong("1632377408") * 1000;
            d2 = Long.parseLong("1632372941") * 1000;

            long diff      = d1 - d2;
            // Worked example: the difference is 4467 seconds, or 4467000 ms. That gives 1 hour, 0
            // days, 74 % 60 = 14 minutes and 4467 % 60 = 27 seconds.
            long diffHours = diff / (60 * 60 * 1000) % 24;
            long diffDays  = diff / (24 * 60 * 60 * 1000);
            long difftMinutes = diff/(60*1000)%60;
            diffSeconds = diff / 1000 % 60;

            System.out.print(diffDays + " days, ");
            System.out.print("Hours::" + diffHours + " hours, ");
            System.out.print("HoursMinute::" + difftMinutes + " minutes, ");
            System.out.print(diffSeconds + " seconds.");
        } catch (Exception e) {
            e.printStackTrace();
            // Returning here lets the compiler treat diffSeconds as definitely assigned when it is
            // logged below.
            return;
        }

       try {
           Log.e("sec diff :", String.valueOf(diffSeconds));
       }catch (Exception e){
       }
    }

    @Override public void onDestroy() {
        Log.e("Constraints", "onDestroy called");
        Log.e("Constraints", "stopService called");
        // isRunning is the service's static flag; stopping only when it is set avoids a stop call
        // for a service that never started.
        if (WeatherAlertService.isRunning) {
            stopService(new Intent(this, WeatherAlertService.class));
        }
        // Unregisters the listener so no location callback reaches a destroyed activity.
        locationManager.removeUpdates(this);
        super.onDestroy();
    }

    public void onStartServiceClick(View view) {
        Log.e("Constraints", "startService called");
        if (!WeatherAlertService.isRunning) {
            Intent serviceIntent = new Intent(this, WeatherAlertService.class);
            // From API 26, starting a service from the app needs startForegroundService, and the
            // service must then call startForeground promptly or the system stops it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(serviceIntent);
            } else {
                startService(serviceIntent);
            }
        }
    }

    public void onStopServiceClick(View view) {
        Log.e("Constraints", "stopService called");
        if (WeatherAlertService.isRunning) {
            stopService(new Intent(this, WeatherAlertService.class));
        }
    }

    /** The one-day forecast with alerts for OpenWeatherHomeActivity's latitude and longitude. */
    public static String alertsUrl() {
        return new StringBuilder(ApiHost.of("https://api.weatherapi.com") + "/v1/forecast.json?key=YOUR_API_KEY&q=")
                .append(OpenWeatherHomeActivity.latitude).append(",").append(OpenWeatherHomeActivity.longitude)
                .append("&days=1&alerts=Yes")
                .toString();
    }

    /**
     * Builds the alerts URL, logs it with the key masked and queues a JSON request through Volley.
     * The reply's "alerts" and "location" objects and the size of the "alert" array are only
     * logged; no view is updated.
     */
    public final void fetchWeatherAlerts() {

        String apiUrl = alertsUrl();

        // The API key is masked before the URL is logged.
        Log.d("Constraints", "WeatherAlertAPIURL: " + apiUrl.replaceFirst("key=[^&]*", "key=***"));

        JsonObjectRequest jsonRequest = new JsonObjectRequest
                (apiUrl, new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                    JSONObject data1 = (JSONObject) response;
                        if (data1 != null) {
                            Log.d("Constraints", "onWeatherAlertResponse: " + data1.toString());
                            try {

                                // Both objects are read before any logging, so a missing "alerts"
                                // or "location" jumps straight to the catch.
                                JSONObject  alertObject = data1.getJSONObject("alerts");
                                JSONObject  location = data1.getJSONObject("location");
                                Log.e("lenght", String.valueOf(
                                        alertObject.getJSONArray
                                                ("alert").length()));

                               alertObject.getJSONArray
                                        ("alert").length();

                               Log.d("Constraints", "onWeatherAlertResponse: " + alertObject.toString());
                                Log.d("Constraints", "onWeatherAlertResponse: " + location.toString());
                            }catch (JSONException e)
                            {
                                e.printStackTrace();
                            }
                        }

                    }
                }, new Response.ErrorListener() {
                    @Override public void onErrorResponse(VolleyError error) {
                        Log.e("onResponsedata",error.toString());
                    }
                });




        // Access the RequestQueue through your singleton class.
        VolleySingleton.getInstance(this).addToRequestQueue(jsonRequest);

    }


    @Override
    public void onLocationChanged(@NonNull Location location) {

        // The flag is set before geocoding, so a failed geocode is not retried on later fixes.
        if (!locationUpdated) {
            locationUpdated = true;

        try {
            Geocoder geocoder = new Geocoder(this, Locale.getDefault());
            // getFromLocation is a blocking call and asks for at most one address; here it runs on
            // the thread that delivers location callbacks.
            List<Address> addresses = geocoder.getFromLocation(
                    location.getLatitude(), location.getLongitude(), 1);
            Log.e("Locations", addresses.toString());
            // An empty result makes get(0) throw. The catch then skips fetchWeatherAlerts, so no
            // alerts are requested for that fix.
            Log.e("Location", addresses.get(0).getLocality());

            // The request reads OpenWeatherHomeActivity's static latitude and longitude, not the
            // coordinates of the location passed to this callback.
            fetchWeatherAlerts();
        } catch (Exception e) {
            e.printStackTrace(); // getFromLocation() may sometimes fail
        }

    }

    }

}
