/*
 * Shows the current weather for the device's GPS position on a full-screen page with a navigation
 * drawer. Once fine location permission is held, either at start-up or after the request made in
 * onCreate, GPS fixes arrive at onLocationChanged, which stores the coordinates and starts a
 * WeatherFetchTask. Off the UI thread, the task looks up a location key for the coordinates, then
 * fetches current conditions for that key and parses them into a metric model and an imperial
 * model held in the activity's fields. onPostExecute then writes the date, weather text,
 * temperature and city name to the views. Location updates stop in onDestroy, and the back key may
 * show an interstitial ad before the page closes.
 */
package radar.accurate.weather.forecast.live.acccuweather;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import base.BaseActivity;

import com.shrikanthravi.customnavigationdrawer2.data.MenuItem;
import com.shrikanthravi.customnavigationdrawer2.widget.SNavigationDrawer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import network.ApiHost;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import radar.accurate.weather.forecast.live.R;
import radar.accurate.weather.forecast.live.SplashAds.adsmodule.AdsKeyConstant;
import radar.accurate.weather.forecast.live.SplashAds.adsmodule.OldAds.OldInterstitial;
import radar.accurate.weather.forecast.live.SplashAds.adsmodule.OldAds.OnInterstitialAdsClose;
import radar.accurate.weather.forecast.live.SplashAds.retrofit.MyAppConstant;
import radar.accurate.weather.forecast.live.SplashAds.retrofit.model.AdsData;
import radar.accurate.weather.forecast.live.weathermodel.CurrentModelClasssImperial;
import radar.accurate.weather.forecast.live.weathermodel.CurrentModelClasssMetric;

/**
 * Registers itself as the LocationListener, so the location callbacks and the inner task both read
 * and write the public fields below.
 */
public class WeatherHomeActivity extends BaseActivity implements LocationListener {
    public WeatherHomeActivity activity;
    /**
     * Written by onLocationChanged on the main thread and read by doInBackground to build the
     * lookup query, which joins them with %2C, an encoded comma; for example, 51.5 and -0.12 give
     * q=51.5%2C-0.12.
     */
    public double latitude;
    public double longitude;

    public String locationJson;
    /**
     * Set from the lookup response's Key and kept between runs, so a run whose lookup fails leaves
     * the previous value and still sends the conditions request for the last known place.
     */
    public String locationKey;
    public String localizedName;
    public String adminArea;
    public String currentConditionsJson;

    public TextView currentTemp;
    public TextView currentPhrase;
    public TextView currentTime;
    public CurrentModelClasssMetric metricModel;
    /**
     * Each run of WeatherFetchTask replaces both lists with new empty ones and adds at most one
     * model to each.
     */
    public List<CurrentModelClasssMetric> metricModels = new ArrayList<>();
    public CurrentModelClasssImperial imperialModel;
    public List<CurrentModelClasssImperial> imperialModels = new ArrayList<>();
    public SNavigationDrawer navigationDrawer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds the content, which is why
        // this call comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.weather_home_activity);

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }



        navigationDrawer = findViewById(R.id.navigationDrawer);
        navigationDrawer.setAppbarTitleTV("");
        navigationDrawer.setAppbarTitleTextSize(14);
        ArrayList<MenuItem> menuItems = new ArrayList<>();
        menuItems.add(new MenuItem("Current Weather", R.drawable.news_bg));
        menuItems.add(new MenuItem("Feed", R.drawable.feed_bg));
        menuItems.add(new MenuItem("Messages", R.drawable.message_bg));
        menuItems.add(new MenuItem("Music", R.drawable.music_bg));
        navigationDrawer.setMenuItemList(menuItems);


        activity = this;
        currentTemp = findViewById(R.id.current_temp);
        currentPhrase = findViewById(R.id.current_phrase);
        currentTime = findViewById(R.id.current_time);


        // With permission already held, GPS updates start now with a minimum time of 0 ms and a
        // minimum distance of 100 m, so each move of at least 100 m brings a new fix and, with it,
        // a new fetch.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            final LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 100, this);
        } else {
            // Request code 100; onRequestPermissionsResult requests the updates once it is
            // granted.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                    100);
        }




    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result decides, and that is fine location, as listed first in the
        // request; a grant of coarse location alone does not start updates.
        if (requestCode == 100 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            ((LocationManager) getSystemService(Context.LOCATION_SERVICE)).requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 100, this);
        }
    }

    @Override
    public void onDestroy() {
        // Removing this listener means no fix reaches the activity after it is destroyed, so no
        // new task starts then.
        super.onDestroy();
        ((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(this);
    }

    @Override
    public void onLocationChanged(Location location) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        // The coordinates are stored before the task starts because doInBackground reads them from
        // the fields; each fix starts its own task with its own dialog.
        new WeatherFetchTask().execute();
        Toast.makeText(activity, "coordinates : " + latitude, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }


    public class WeatherFetchTask extends AsyncTask<Void, Integer, String> {
        /**
         * Built when the task is constructed, which happens in onLocationChanged on the main
         * thread; shown in onPreExecute and dismissed in onPostExecute.
         */
        public ProgressDialog progressDialog = new ProgressDialog(WeatherHomeActivity.this);

        @Override
        public void onPreExecute() {
            progressDialog.setTitle("Loading");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Fetching....");
            progressDialog.show();
            super.onPreExecute();
        }

        @Override
        public String doInBackground(Void... voids) {
            // New lists are made on each run, so the lists start empty, but the single-model
            // fields and the location fields are not reset here.
            metricModels = new ArrayList<>();
            imperialModels = new ArrayList<>();

            String locationUrl = ApiHost.of("https://dataservice.accuweather.com") + "/locations/v1/cities/geoposition/search?apikey=YOUR_ACCUWEATHER_API_KEY&q=" +
                    latitude +
                    "%2C" + longitude;

            HttpURLConnection connection = null;
            BufferedReader reader = null;

            try {
                // openConnection followed by connect sends a GET request; getInputStream throws
                // IOException both for a failed connection and for an HTTP error status, which
                // sends control to the catch.
                connection = (HttpURLConnection) new URL(locationUrl).openConnection();
                connection.connect();

                InputStream stream = connection.getInputStream();

                reader = new BufferedReader(new InputStreamReader(stream));

                // Lines are joined with no separator; the text is only parsed as JSON, which does
                // not need the line breaks.
                StringBuffer buffer = new StringBuffer();
                String line = "";

                while ((line = reader.readLine()) != null) {
                    buffer.append(line);
                }

                locationJson = buffer.toString();

            } catch (IOException e) {
                e.printStackTrace();
                // on failure the request URL stands in for the response
                locationJson = locationUrl;
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
                try {
                    if (reader != null) {
                        reader.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Only the part before '?' is logged, which leaves out the query string with its key
            // and coordinates.
            Log.d("result", locationUrl.substring(0, locationUrl.indexOf('?')));
            Log.d("result", locationJson);

            if (locationJson != null) {
                try {
                    // When the fallback URL string is passed, this constructor throws; the outer
                    // catch handles it, and the location fields keep their earlier values.
                    JSONObject rootJsonObject = new JSONObject(locationJson);
                    try {
                        // The fields are set in this order, so if a later one is absent, getString
                        // throws and the earlier ones stay set; because locationKey is read first,
                        // the conditions request can still run without a name or an area.
                        locationKey = rootJsonObject.getString("Key");
                        localizedName = rootJsonObject.getString("LocalizedName");
                        adminArea = rootJsonObject.getJSONObject("AdministrativeArea").getString("LocalizedName");

                        try {
                            Log.d("result", String.valueOf(latitude));
                            Log.d("result", String.valueOf(longitude));
                            Log.d("result", locationKey);
                            Log.d("result", localizedName);
                            Log.d("result", adminArea);
                        } catch (Exception e) {

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
            {

                if (locationKey != null) {
                    String currentConditionsUrl = ApiHost.of("https://dataservice.accuweather.com") + "/currentconditions/v1/" +
                            locationKey +
                            "?apikey=YOUR_ACCUWEATHER_API_KEY&details=true";

                    Log.d("ContentValues", "Weather currentconditions: " + currentConditionsUrl.substring(0, currentConditionsUrl.indexOf('?')));

                    HttpURLConnection conditionsConnection = null;
                    BufferedReader conditionsReader = null;
                    StringBuffer buffer = null;
                    try {
                        // Uses the same read pattern as the lookup, but this catch puts no text in
                        // place of the response.
                        conditionsConnection = (HttpURLConnection) new URL(currentConditionsUrl).openConnection();
                        conditionsConnection.connect();

                        InputStream stream = conditionsConnection.getInputStream();

                        conditionsReader = new BufferedReader(new InputStreamReader(stream));

                        buffer = new StringBuffer();
                        String line = "";

                        while ((line = conditionsReader.readLine()) != null) {
                            buffer.append(line);
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        if (conditionsConnection != null) {
                            conditionsConnection.disconnect();
                        }
                        try {
                            if (conditionsReader != null) {
                                conditionsReader.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    // a failed connect leaves buffer null; a failed read keeps the partial response
                    currentConditionsJson = buffer == null ? null : buffer.toString();




                    if (currentConditionsJson != null) {
                        try {
                            // New models are created before parsing; a parse failure drops them,
                            // so no half-filled model is shown.
                            metricModel = new CurrentModelClasssMetric();
                            imperialModel = new CurrentModelClasssImperial();

                            JSONArray array = new JSONArray(currentConditionsJson);
                            // Only the first element is used; an empty array makes
                            // getJSONObject(0) throw JSONException, which is handled like any
                            // other parse failure.
                            JSONObject array_zero = array.getJSONObject(0); // get zero index value

                            metricModel.setEpochTime(array_zero.getLong("EpochTime"));
                            metricModel.setWeatherText(array_zero.getString("WeatherText"));
                            metricModel.setDayTime(array_zero.getBoolean("IsDayTime"));

                            // temperature
                            metricModel.setTemperature_Metric_Value(array_zero.getJSONObject("Temperature").getJSONObject("Metric").getInt("Value"));
                            metricModel.setRealFeelTemperature_Metric_Value(array_zero.getJSONObject("RealFeelTemperature").getJSONObject("Metric").getInt("Value"));
                            imperialModel.setRealFeelTemperature_Imperial_Value(array_zero.getJSONObject("RealFeelTemperature").getJSONObject("Imperial").getInt("Value"));
                            metricModel.setTemperature_Metric_Unit(array_zero.getJSONObject("Temperature").getJSONObject("Metric").getString("Unit"));
                            imperialModel.setTemperature_Imperial_Value(array_zero.getJSONObject("Temperature").getJSONObject("Imperial").getInt("Value"));
                            imperialModel.setTemperature_Imperial_Unit(array_zero.getJSONObject("Temperature").getJSONObject("Imperial").getString("Unit"));

                            // wind
                            metricModel.setWind_Speed_Value_Metric(array_zero.getJSONObject("Wind").getJSONObject("Speed").getJSONObject("Metric").getInt("Value"));
                            imperialModel.setWind_Speed_Value_Metric(array_zero.getJSONObject("Wind").getJSONObject("Speed").getJSONObject("Imperial").getInt("Value"));
                            metricModel.setWind_Speed_Unit_Metric(array_zero.getJSONObject("Wind").getJSONObject("Speed").getJSONObject("Metric").getString("Unit"));
                            imperialModel.setWind_Speed_Unit_Metric(array_zero.getJSONObject("Wind").getJSONObject("Speed").getJSONObject("Imperial").getString("Unit"));

                            // info
                            metricModel.setRelativeHumidity(array_zero.getInt("RelativeHumidity"));
                            metricModel.setUVIndex(array_zero.getInt("UVIndex"));
                            metricModel.setUVIndexText(array_zero.getString("UVIndexText"));

                            // info & dew point
                            metricModel.setDewPoint_Metric_Value(array_zero.getJSONObject("DewPoint").getJSONObject("Metric").getInt("Value"));
                            imperialModel.setDewPoint_Imperial_Value(array_zero.getJSONObject("DewPoint").getJSONObject("Imperial").getInt("Value"));
                            metricModel.setDewPoint_Metric_Unit(array_zero.getJSONObject("DewPoint").getJSONObject("Metric").getString("Unit"));
                            imperialModel.setDewPoint_Imperial_Unit(array_zero.getJSONObject("DewPoint").getJSONObject("Imperial").getString("Unit"));

                            metricModel.setWeatherIcon(array_zero.getInt("WeatherIcon"));
                            imperialModel.setWeatherIcon(array_zero.getInt("WeatherIcon"));

                            // info
                            metricModel.setPressure(array_zero.getJSONObject("Pressure").getJSONObject("Metric").getString("Value"));
                            imperialModel.setPressure(array_zero.getJSONObject("Pressure").getJSONObject("Imperial").getString("Value"));
                            metricModel.setPressureUnit(array_zero.getJSONObject("Pressure").getJSONObject("Metric").getString("Unit"));
                            imperialModel.setPressureUnit(array_zero.getJSONObject("Pressure").getJSONObject("Imperial").getString("Unit"));

                            metricModel.setVisibility_Metric_Value(array_zero.getJSONObject("Visibility").getJSONObject("Metric").getInt("Value"));
                            imperialModel.setVisibility_Imperial_Value(array_zero.getJSONObject("Visibility").getJSONObject("Imperial").getInt("Value"));
                            metricModel.setVisibility_Metric_unit(array_zero.getJSONObject("Visibility").getJSONObject("Metric").getString("Unit"));
                            imperialModel.setVisibility_Imperial_unit(array_zero.getJSONObject("Visibility").getJSONObject("Imperial").getString("Unit"));

                            // The models join the lists only after every field above has parsed.
                            metricModels.add(metricModel);
                            imperialModels.add(imperialModel);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            metricModel = null;
                            imperialModel = null;
                        }
                    }
                }
            }


            // The result is not used; onPostExecute reads the activity's fields instead.
            return "";
        }

        @Override
        public void onPostExecute(String string) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // With no model, after a failed first lookup or a failed parse, there is nothing to show.
            if (metricModel == null) {
                return;
            }

            SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd");
            // EpochTime is in seconds and Date takes milliseconds, so 90 becomes 90,000 ms; the
            // pattern gives a short month name and a two-digit day in the device's default locale
            // and time zone.
            String date = dateFormat.format(new Date(metricModel.getEpochTime() * 1000L));
            currentTime.setText(date);
            currentPhrase.setText(metricModel.getWeatherText());
            // Only the whole-number metric value is shown, without its unit.
            currentTemp.setText(String.valueOf(metricModel.getTemperature_Metric_Value()));

            // The drawer title, empty since onCreate, becomes the city name from the lookup.
            navigationDrawer.setAppbarTitleTV(localizedName);

            super.onPostExecute(string);
        }
    }

    @Override
    public void onBackPressed() {

        try {
            // The ad settings come from the saved ad data at AdsKeyConstant.adsIdPosition; a
            // missing entry, a null flag or any other exception lands in the catch, which closes
            // the page.
            AdsData data = MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition);
            // matches treats its argument as a regular expression that must cover the whole
            // string, so only the exact text on selects the ad path.
            if (data.getExitFlowFlag().matches("on")) {
                // On this path the page closes only when the ad listener reports that the ad was
                // closed.
                OldInterstitial.loadShowFullScreenAds(this, new OnInterstitialAdsClose() {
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
}
