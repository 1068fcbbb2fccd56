/*
 * Builds the app's home screen from a single location fix and keeps the fetched weather for other
 * screens. onCreate wires the views and listeners and ends with requestLocation. Permission is
 * granted either directly or through onRequestPermissionsResult. The first fix is stored in the
 * static fields and passed to fetchWeatherData, which queues a One Call request and an astronomy
 * request. The One Call response goes through parseWeather into the four lists, then
 * setMetricUnits or setImperialUnits shows it. Those two read weatherList element 0, so they must
 * only run after a successful parse.
 */
package radar.accurate.weather.forecast.live.newUI;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.pixplicity.easyprefs.library.Prefs;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.listeners.AstronomyErrorListener;
import app.listeners.AstronomyResponseListener;
import app.listeners.DayNightToggleListener;
import app.listeners.PlacesErrorListener;
import app.listeners.PlacesResponseListener;
import app.listeners.SearchTextWatcher;
import app.listeners.UnitToggleListener;
import app.weather.screens.MinutelyModel;
import base.BaseActivity;
import network.ApiHost;
import network.VolleySingleton;
import radar.accurate.weather.forecast.live.R;
import radar.accurate.weather.forecast.live.SplashScreenModule.RatingActivity;
import radar.accurate.weather.forecast.live.weathermodel.DailyModelClass;
import radar.accurate.weather.forecast.live.weathermodel.HourlyModelClass;
import radar.accurate.weather.forecast.live.weathermodel.PlacesModelClasses;
import radar.accurate.weather.forecast.live.weathermodel.WeatherModelClass;
import settings.UnitSettings;

/**
 * Home screen after the splash. It takes one location fix, shows the weather and astronomy there,
 * searches places, and opens the menu and the more-features screen with the fetched lists.
 */
public class HomeActivity_NEW extends BaseActivity implements LocationListener {

    /**
     * The position and address shown here; other screens read them.
     */
    public static double latitude, longitude;
    /**
     * Set only by the geocoder step in onLocationChanged; null until it succeeds.
     */
    public static String countryCode;
    public static String currentAddress;

    /**
     * Built once in onCreate and shown at the start of every fetchWeatherData call.
     */
    public Dialog progressDialog;
    public TextView sunriseText, sunsetText, moonPhaseText, temperatureText, windText, currentAddressText, currentAddressMainText;
    public ToggleButton themeToggle, unitToggle;
    public RecyclerView placesRecycler;
    public EditText destinationInput;
    /**
     * Starts empty and is replaced by a one-element list on each parse. Reading element 0 before
     * then throws IndexOutOfBoundsException.
     */
    public List<WeatherModelClass> weatherList = new ArrayList<>();
    /**
     * These three stay null until the first parse, and the menu buttons pass them on as they are.
     */
    public List<HourlyModelClass> hourlyList;
    public List<DailyModelClass> dailyList;
    public List<MinutelyModel> minutelyList;
    public List<PlacesModelClasses> placesList = new ArrayList<>();
    public SharedPreferences prefs;
    /**
     * Gates onLocationChanged to the first fix. Updates are never removed here, so later fixes
     * still arrive and are ignored.
     */
    public boolean locationFetched = false;
    /**
     * Appended as appid to both the geocoding URL and the One Call URL.
     */
    public String apiKey = "YOUR_OPENWEATHER_API_KEY";

    /**
     * Queues a direct-geocoding lookup for at most 10 matches of query on the shared Volley queue.
     * Both the result and the error go to listeners built with this activity.
     */
    public static void fetchGeoLocations(HomeActivity_NEW activity, String query) {
        String url = ApiHost.of("https://api.openweathermap.org") + "/geo/1.0/direct?q=" + query + "&limit=10&appid=" + activity.apiKey;
        JsonArrayRequest placesRequest = new JsonArrayRequest(url, new PlacesResponseListener(activity), new PlacesErrorListener(activity));
        VolleySingleton.getInstance(activity).addToRequestQueue(placesRequest);
    }

    /**
     * The text is the stored value, a space and the unit string, for example "69 " plus
     * imperial_f. The toggle background switches to the Celsius icon.
     */
    public static void setImperialUnits(HomeActivity_NEW activity) {
        activity.unitToggle.setBackgroundResource(R.drawable.ic_toggle_c);
        activity.temperatureText.setText(activity.weatherList.get(0).getTemperatureImperial() + " " + activity.getResources().getString(R.string.imperial_f));
        activity.windText.setText(activity.weatherList.get(0).getWindSpeedImperial() + " " + activity.getResources().getString(R.string.wind_imperial_unit));
    }

    /**
     * fetchWeatherData picks this or setImperialUnits from the stored "units" value after every
     * parse.
     */
    public static void setMetricUnits(HomeActivity_NEW activity) {
        activity.unitToggle.setBackgroundResource(R.drawable.ic_toggle_f);
        activity.temperatureText.setText(activity.weatherList.get(0).getTemperatureMetric() + " " + activity.getResources().getString(R.string.metric_c));
        activity.windText.setText(activity.weatherList.get(0).getWindSpeedMetric() + " " + activity.getResources().getString(R.string.wind_metric_unit));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_new);

        // The same "shared_prefs" file HourActivityNew reads "units" from.
        prefs = getSharedPreferences("shared_prefs", MODE_PRIVATE);

        // Full-screen and not cancelable, so back cannot close it while it is shown.
        progressDialog = new Dialog(this, R.style.mytheme);
        progressDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        progressDialog.getWindow().setGravity(Gravity.CENTER);
        progressDialog.setContentView(R.layout.progressdialoglayout);
        progressDialog.setCancelable(false);

        sunriseText = findViewById(R.id.sunrise_text);
        sunsetText = findViewById(R.id.sunset_text);
        moonPhaseText = findViewById(R.id.moon_phase_text);
        temperatureText = findViewById(R.id.temperature_text);
        windText = findViewById(R.id.wind_text);
        currentAddressText = findViewById(R.id.current_address);
        currentAddressMainText = findViewById(R.id.current_address_main);
        themeToggle = findViewById(R.id.theme_toggle);
        unitToggle = findViewById(R.id.unit_toggle);
        destinationInput = findViewById(R.id.destination_input);
        placesRecycler = findViewById(R.id.places_recycler);
        placesRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        destinationInput.addTextChangedListener(new SearchTextWatcher(this));
        themeToggle.setOnCheckedChangeListener(new DayNightToggleListener(this));
        // Checked means metric; the stored choice sets the start state before the listener is on.
        UnitSettings unitSettings = new UnitSettings();
        // The default "metric" is written back so the key always exists afterwards.
        // HourActivityNew falls back to "imperial" when the key is missing, so writing it keeps
        // the two screens on the same unit.
        unitSettings.units = prefs.getString("units", "metric");
        prefs.edit().putString("units", unitSettings.units).apply();
        unitToggle.setChecked(unitSettings.units.equals("metric"));
        unitToggle.setOnCheckedChangeListener(new UnitToggleListener(this, unitSettings));

        // Before the first response arrives, the daily, hourly and minutely extras are null and
        // weatherList is empty.
        findViewById(R.id.menu_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeActivity_NEW.this, Nav_drawer_menu.class);
                intent.putExtra("dailydata", (Serializable) dailyList);
                intent.putExtra("hourlydata", (Serializable) hourlyList);
                intent.putExtra("minutedata", (Serializable) minutelyList);
                intent.putExtra("weatherdata", (Serializable) weatherList);
                startActivity(intent);
            }
        });
        // Here the daily list travels under "name", not under the "dailydata" key that the menu
        // button uses.
        findViewById(R.id.more_features).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeActivity_NEW.this, MoreFeaturesActivity.class);
                intent.putExtra("name", (Serializable) dailyList);
                intent.putExtra("hourlydata", (Serializable) hourlyList);
                startActivity(intent);
            }
        });

        // Called last so the views, prefs and dialog exist before any fix can reach
        // onLocationChanged.
        requestLocation();
    }

    /**
     * Without fine permission, it asks for fine and coarse location under request code 100 and
     * returns. onRequestPermissionsResult calls back in once permission is granted. With
     * permission, it registers this activity for network-provider updates with no minimum interval
     * and a 100 m minimum distance.
     */
    public final void requestLocation() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 100);
        } else {
            LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 100, this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result, which is fine location, decides. An empty result, as when the
        // request is cancelled, counts as denied and shows the toast.
        if (requestCode == 100) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                requestLocation();
            } else {
                Toast.makeText(this, getResources().getString(R.string.locationdenied), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // Only the first fix is used.
        if (!locationFetched) {
            locationFetched = true;
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            // The weather request is queued before geocoding, so it is sent even when the address
            // lookup fails.
            fetchWeatherData(latitude, longitude);
            try {
                // Asks for at most one address, synchronously. An empty result makes get(0) throw,
                // and the catch leaves the address fields and texts unchanged.
                List<Address> addresses = new Geocoder(this, Locale.getDefault()).getFromLocation(latitude, longitude, 1);
                currentAddress = addresses.get(0).getAddressLine(0);
                countryCode = addresses.get(0).getCountryCode();
                currentAddressText.setText(currentAddress);
                currentAddressMainText.setText(currentAddress);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * These three callbacks are required by LocationListener; provider changes are ignored.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    /**
     * Back opens the rating screen until the user has rated or closed it (RatingActivity.rated, or
     * Prefs "ISRating" from an earlier run); after that it leaves the screen.
     */
    @Override
    public void onBackPressed() {
        if (!RatingActivity.rated && !Prefs.getPreferences().getBoolean("ISRating", false)) {
            startActivityForResult(new Intent(this, RatingActivity.class), 1);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Fetches One Call weather and the astronomy of one position and shows them.
     */
    public void fetchWeatherData(double latitude, double longitude) {
        progressDialog.show();
        // The API is always asked for metric values; the imperial values come from parseWeather.
        // The language comes from "urlLanguage", default "en".
        String url = ApiHost.of("https://api.openweathermap.org") + "/data/2.5/onecall?lat=" + latitude + "&lon=" + longitude + "&units=metric&lang="
                + prefs.getString("urlLanguage", "en") + "&appid=" + apiKey;
        JsonObjectRequest weatherRequest = new JsonObjectRequest(url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // A JSONException stops both the parse and the unit display. Any lists already
                    // replaced by then keep their new, partial contents.
                    parseWeather(response);
                    if (prefs.getString("units", "metric").equals("metric")) {
                        setMetricUnits(HomeActivity_NEW.this);
                    } else {
                        setImperialUnits(HomeActivity_NEW.this);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors are only logged; the screen keeps whatever it showed before.
                Log.e("onResponsedata", error.toString());
            }
        });
        VolleySingleton.getInstance(this).addToRequestQueue(weatherRequest);

        // Queued independently of the weather request, so the two responses can arrive in either
        // order.
        String astroUrl = ApiHost.of("https://api.weatherapi.com") + "/v1/astronomy.json?key=YOUR_WEATHERAPI_KEY&q=" + latitude + "," + longitude;
        JsonObjectRequest astronomyRequest = new JsonObjectRequest(astroUrl, null, new AstronomyResponseListener(this), new AstronomyErrorListener(this));
        VolleySingleton.getInstance(this).addToRequestQueue(astronomyRequest);
    }

    /**
     * Fills the current, hourly, minutely and daily lists. Temperatures arrive in Celsius and wind
     * in m/s; the imperial values are derived here. The current time is kept as a "MMM dd" date, the
     * form the screens show after "Today, ".
     */
    public final void parseWeather(JSONObject response) throws JSONException {
        JSONObject current = response.getJSONObject("current");
        WeatherModelClass weather = new WeatherModelClass();
        // dt is in Unix seconds; multiplying by 1000 gives the milliseconds Date expects. The date
        // is formatted in the default locale and time zone.
        weather.setWeatherTime(new SimpleDateFormat("MMM dd").format(new Date(current.getLong("dt") * 1000)));
        // Sunrise and sunset are kept as the raw Unix-seconds strings.
        weather.setSunrise(current.getString("sunrise"));
        weather.setSunset(current.getString("sunset"));
        // getInt truncates toward zero, so 21.7 becomes 21. The integer arithmetic then truncates
        // again: 21*9/5+32 = 189/5+32 = 37+32 = 69, and -3 gives -27/5+32 = -5+32 = 27.
        int temp = current.getInt("temp");
        int feelsLike = current.getInt("feels_like");
        weather.setTemperatureMetric(temp);
        weather.setTemperatureImperial(temp * 9 / 5 + 32);
        weather.setTemperatureFeelsLikeMetric(feelsLike);
        weather.setTemperatureFeelsLikeImperial(feelsLike * 9 / 5 + 32);
        weather.setPressure(current.getInt("pressure"));
        weather.setHumidity(current.getInt("humidity"));
        weather.setDewPoint(current.getInt("dew_point"));
        weather.setUvIndex(current.getInt("uvi"));
        weather.setClouds(current.getInt("clouds"));
        weather.setVisibility(current.getInt("visibility"));
        weather.setWindSpeedMetric(current.getDouble("wind_speed"));
        // Converts m/s to mph, so 5 m/s becomes 11.185.
        weather.setWindSpeedImperial(current.getDouble("wind_speed") * 2.237);
        JSONArray currentWeather = current.getJSONArray("weather");
        // When several conditions are listed, each pass overwrites the last, so the final entry
        // wins.
        for (int i = 0; i < currentWeather.length(); i++) {
            weather.setWeatherMain(currentWeather.getJSONObject(i).getString("main"));
            weather.setWeatherDescription(currentWeather.getJSONObject(i).getString("description"));
            weather.setWeatherImage(currentWeather.getJSONObject(i).getString("icon"));
        }
        weatherList = new ArrayList<>();
        weatherList.add(weather);

        hourlyList = new ArrayList<>();
        JSONArray hourly = response.getJSONArray("hourly");
        for (int i = 0; i < hourly.length(); i++) {
            JSONObject hour = hourly.getJSONObject(i);
            HourlyModelClass hourlyData = new HourlyModelClass();
            // The hour's dt stays a Unix-seconds string; the imperial values below use the same
            // truncating arithmetic as the current block.
            hourlyData.setHourlyDate(hour.getString("dt"));
            hourlyData.setHourlyTemperatureMetric(hour.getInt("temp"));
            hourlyData.setHourlyTemperatureImperial(hour.getInt("temp") * 9 / 5 + 32);
            hourlyData.setHourlyFeelslikeTemperatureMetric(hour.getInt("feels_like"));
            hourlyData.setHourlyFeelslikeTemperatureImperial(hour.getInt("feels_like") * 9 / 5 + 32);
            hourlyData.setHourlyPresuure(hour.getInt("pressure"));
            hourlyData.setHourlyHumidity(hour.getInt("humidity"));
            hourlyData.setHourlyDewPoint(hour.getInt("dew_point"));
            hourlyData.setHourlyUVI(hour.getInt("uvi"));
            hourlyData.setHourlyClouds(hour.getInt("clouds"));
            hourlyData.setHourlyVisibility(hour.getInt("visibility"));
            hourlyData.setHourlyWindSpeedMetric(hour.getDouble("wind_speed"));
            hourlyData.setHourlyWindSpeedImperial(hour.getDouble("wind_speed") * 2.237);
            JSONArray hourWeather = hour.getJSONArray("weather");
            for (int j = 0; j < hourWeather.length(); j++) {
                hourlyData.setHourlyWeatherMainDescription(hourWeather.getJSONObject(j).getString("main"));
                hourlyData.setHourlyWeatherDescription(hourWeather.getJSONObject(j).getString("description"));
                hourlyData.setHourlyWeatherIcon(hourWeather.getJSONObject(j).getString("icon"));
            }
            hourlyList.add(hourlyData);
        }

        minutelyList = new ArrayList<>();
        JSONArray minutely = response.getJSONArray("minutely");
        for (int i = 0; i < minutely.length(); i++) {
            MinutelyModel minutelyData = new MinutelyModel();
            minutelyData.setMinutelyDate(minutely.getJSONObject(i).getString("dt"));
            // getInt truncates the precipitation value, so 0.35 becomes 0.
            minutelyData.setMinutelyPrecipitation(minutely.getJSONObject(i).getInt("precipitation"));
            minutelyList.add(minutelyData);
        }

        dailyList = new ArrayList<>();
        JSONArray daily = response.getJSONArray("daily");
        for (int i = 0; i < daily.length(); i++) {
            JSONObject day = daily.getJSONObject(i);
            DailyModelClass dailyData = new DailyModelClass();
            dailyData.setDailyDate(day.getString("dt"));
            dailyData.setDailySunRise(day.getString("sunrise"));
            dailyData.setDailySunSet(day.getString("sunset"));
            dailyData.setDailyMoonRise(day.getString("moonrise"));
            dailyData.setDailyMoonSet(day.getString("moonset"));
            dailyData.setDailyMoonPhase(day.getDouble("moon_phase"));
            dailyData.setDailyPressure(day.getInt("pressure"));
            dailyData.setDailyHumidity(day.getInt("humidity"));
            dailyData.setDailyDewPoint(day.getInt("dew_point"));
            // Daily wind speed and gust are stored as truncated ints, and no imperial values are
            // derived for days.
            dailyData.setDailyWindSpeed(day.getInt("wind_speed"));
            dailyData.setDailyWindDegree(day.getInt("wind_deg"));
            dailyData.setDailyWindGust(day.getInt("wind_gust"));
            dailyData.setDailyClouds(day.getInt("clouds"));
            dailyData.setDailyUVIndex(day.getInt("uvi"));
            dailyData.setDailyPop(day.getDouble("pop"));
            dailyData.setDailyRain(day.getDouble("rain"));
            // The nested temp and feels_like objects give the per-period Celsius values, each
            // truncated by getInt.
            JSONObject dayTemp = day.getJSONObject("temp");
            dailyData.setDailyDayTemp(dayTemp.getInt("day"));
            dailyData.setDailyDayMinTemp(dayTemp.getInt("min"));
            dailyData.setDailyDayMaxTemp(dayTemp.getInt("max"));
            dailyData.setDailyNightTemp(dayTemp.getInt("night"));
            dailyData.setDailyEveningTemp(dayTemp.getInt("eve"));
            dailyData.setDailyMorningTemp(dayTemp.getInt("morn"));
            JSONObject dayFeelsLike = day.getJSONObject("feels_like");
            dailyData.setDailyFeelsDayTemp(dayFeelsLike.getInt("day"));
            dailyData.setDailyFeelsNightTemp(dayFeelsLike.getInt("night"));
            dailyData.setDailyFeelsEvenTemp(dayFeelsLike.getInt("eve"));
            dailyData.setDailyFeelsMornTemp(dayFeelsLike.getInt("morn"));
            JSONArray dayWeather = day.getJSONArray("weather");
            for (int j = 0; j < dayWeather.length(); j++) {
                dailyData.setDailyMainDescription(dayWeather.getJSONObject(j).getString("main"));
                dailyData.setDailyDescription(dayWeather.getJSONObject(j).getString("description"));
                dailyData.setDailyWeatherIcon(dayWeather.getJSONObject(j).getString("icon"));
            }
            dailyList.add(dailyData);
        }
    }

    /**
     * Lists place search results; a tap on a row loads that place.
     */
    public class PlacesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public HomeActivity_NEW activity;
        public List<PlacesModelClasses> places;

        /**
         * The list is held by reference, so the adapter shows whatever the caller's list contains
         * when it rebinds.
         */
        public PlacesAdapter(HomeActivity_NEW activity, List<PlacesModelClasses> places) {
            this.activity = activity;
            this.places = places;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract. The row's
            // views are looked up again on every bind.
            return new RecyclerView.ViewHolder(LayoutInflater.from(activity).inflate(R.layout.home_place_item, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView.findViewById(R.id.place_name)).setText(places.get(position).getPlaceName());
            ((TextView) holder.itemView.findViewById(R.id.place_details)).setText(places.get(position).getCountryName());
            // A new listener is made on every bind, holding this adapter and the position at bind
            // time.
            holder.itemView.setOnClickListener(new LocationClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            // A null list gives zero rows instead of throwing.
            return places == null ? 0 : places.size();
        }
    }
}
