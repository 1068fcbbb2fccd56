/*
 * Runs the app's home screen: it waits for one device location fix, requests a combined current,
 * hourly, minutely and daily forecast for that point as JSON, parses it into model lists, and
 * shows today's conditions plus a five-day strip with looping Lottie weather animations. Control
 * runs from onCreate through requestLocation and the permission callback to onLocationChanged,
 * which calls fetchWeatherData for the first fix only. The Volley response listener then fills
 * weatherList, hourlyList, minutelyList and dailyList and ends by choosing metric or imperial
 * display. Those lists are shared with the drawer menu, which passes them to other screens as
 * extras, and with static helpers that take the activity as a parameter so code outside this class
 * can drive them.
 */
package radar.accurate.weather.forecast.live.openweather;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.material.navigation.NavigationView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.weather.screens.AirQualityClickListener;
import app.weather.screens.AstronomyClickListener;
import app.weather.screens.DailyForecastClickListener;
import app.weather.screens.HistoricForecastClickListener;
import app.weather.screens.HourlyForecastClickListener;
import app.weather.screens.MinuteForecastClickListener;
import app.weather.screens.MinutelyModel;
import app.weather.screens.OpenWeatherErrorListener;
import app.weather.screens.OpenWeatherSearchWatcher;
import app.weather.screens.PlacesResponseListener;
import app.weather.screens.PollenNavigationClickListener;
import app.weather.screens.SoilInformationClickListener;
import app.weather.screens.UnitToggleListener;
import app.weather.screens.UvIndexClickListener;
import app.weather.screens.WeatherAlertClickListener;
import app.weather.screens.WeatherMapsClickListener;
import app.weather.screens.WeekendWeatherClickListener;

import network.ApiHost;
import network.VolleySingleton;

import radar.accurate.weather.forecast.live.R;
import radar.accurate.weather.forecast.live.SplashAds.adsmodule.AdsKeyConstant;
import radar.accurate.weather.forecast.live.SplashAds.adsmodule.OldAds.OldInterstitial;
import radar.accurate.weather.forecast.live.SplashAds.adsmodule.OldAds.OnInterstitialAdsClose;
import radar.accurate.weather.forecast.live.SplashAds.retrofit.MyAppConstant;
import radar.accurate.weather.forecast.live.applanguagechange.AppLanguageChanger;
import radar.accurate.weather.forecast.live.astronomy.AstronomyActivity;
import radar.accurate.weather.forecast.live.newUI.UvIndex;
import radar.accurate.weather.forecast.live.newUI.pollen.PollenHomeActivity;
import radar.accurate.weather.forecast.live.newUI.weathermaps.WeatherMapsActivity;
import radar.accurate.weather.forecast.live.newUI.weekendweather.WeekendWeatherActivity;
import radar.accurate.weather.forecast.live.weathermodel.DailyModelClass;
import radar.accurate.weather.forecast.live.weathermodel.HourlyModelClass;
import radar.accurate.weather.forecast.live.weathermodel.PlacesModelClasses;
import radar.accurate.weather.forecast.live.weathermodel.WeatherModelClass;

import settings.UnitSettings;

/**
 * Acts as its own drawer menu listener and its own LocationListener. The same instance is
 * registered for location updates in requestLocation and unregistered in onDestroy.
 */
public class OpenWeatherHomeActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, LocationListener {

    /**
     * Tappable sections of the home layout. onCreate gives each one a click listener object that
     * receives this activity.
     */
    public LinearLayout weatherMapsLayout, hourlyLayout, dailyLayout, airQualityLayout, minuteForecastLayout, astronomyLayout, historicLayout, weekendLayout, pollenLayout, soilFireLayout, uvIndexLayout;
    /**
     * Labels that the response listener and the unit helpers fill in. The dateDayN and textDayN
     * pairs hold the weekday name and the day temperature for daily entries 0 to 4.
     */
    public TextView currentDateText, weatherText, windText, dateDay1, dateDay2, dateDay3, dateDay4, dateDay5, textDay1, textDay2, textDay3, textDay4, textDay5, precipText, pressureText, descriptionText, currentAddressText;
    /**
     * weatherAnimation shows the current conditions through playAnimation. animationDay1 to
     * animationDay5 belong to the five-day strip and are set inline in the response listener.
     */
    public LottieAnimationView weatherAnimation, animationDay1, animationDay2, animationDay3, animationDay4, animationDay5;
    public EditText startDestination;
    public ImageView notificationImage;
    /**
     * Checked means metric: the response listener calls setChecked(units.equals("metric")) before
     * applying the matching unit helper.
     */
    public ToggleButton unitToggle;
    public SharedPreferences prefs;
    /**
     * Either "metric" or "imperial". It is read from the "units" preference near the end of a
     * successful parse, with the default taken from defaultUnits.
     */
    public String units;
    /**
     * Holds exactly one entry, the current conditions, once a response is parsed. Index 0 is read
     * by the unit helpers. It stays null until the first successful response.
     */
    public List<WeatherModelClass> weatherList;
    /**
     * Rebuilt on each parse with one entry per element of the response's "hourly" array. It is
     * null before the first response, so a drawer item tapped that early passes a null extra.
     */
    public List<HourlyModelClass> hourlyList;
    /**
     * One entry per element of "daily". The home screen and both unit helpers read indices 0 to 4,
     * so they depend on at least five entries being present.
     */
    public List<DailyModelClass> dailyList;
    /**
     * Set to "imperial" only when countryCode is "US", ignoring case. It is "metric" otherwise,
     * including when countryCode is still null.
     */
    public String defaultUnits;
    /**
     * Full-screen, non-cancellable loading dialog. It is shown in onCreate and dismissed by the
     * weather response or error listener.
     */
    public Dialog progressDialog;
    public RecyclerView placesRecycler;
    /**
     * Static, so the last geocoded address line and coordinates remain readable from other classes
     * after this activity is gone. They are written by onLocationChanged.
     */
    public static String lastAddress;
    public static double longitude, latitude;
    /**
     * Guards onLocationChanged so only the first fix triggers a forecast request and a geocoder
     * lookup. Location updates keep arriving until onDestroy removes them.
     */
    public boolean locationFetched = false;
    public List<MinutelyModel> minutelyList;
    public NavController navController;
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    /**
     * Two-letter country code from the geocoder. It stays null if the lookup fails, which makes
     * the default units metric.
     */
    public static String countryCode;
    /**
     * This initial display-language name is replaced in onCreate by the "urlLanguage" preference,
     * or by the locale's language code when that preference is unset. The result is sent as the
     * lang parameter of the forecast request.
     */
    public String language = Locale.getDefault().getDisplayLanguage();
    public List<PlacesModelClasses> placeResults = new ArrayList<>();
    /**
     * Appended as the appid parameter to both request URLs in this class.
     */
    public String apiKey = "YOUR_OPENWEATHER_API_KEY";

    /**
     * Static so helpers such as the search text watcher can start a lookup with only an activity
     * reference. It builds a direct geocoding URL that asks for up to 10 matches and queues it on
     * the shared Volley queue. The resulting array goes to PlacesResponseListener and any failure
     * goes to OpenWeatherErrorListener, both constructed with this activity.
     */
    public static void searchPlaces(OpenWeatherHomeActivity activity, String query) {
        String url = ApiHost.of("https://api.openweathermap.org") + "/geo/1.0/direct?q=" + query + "&limit=10&appid=" + activity.apiKey;
        JsonArrayRequest placesRequest = new JsonArrayRequest(url, new PlacesResponseListener(activity), new OpenWeatherErrorListener(activity));
        VolleySingleton.getInstance(activity).addToRequestQueue(placesRequest);
    }

    /**
     * Replaces the current-conditions animation with the given raw resource, starts it, and marks
     * it to repeat. The response listener calls it once for each of the weather types it
     * recognises.
     */
    public static void playAnimation(OpenWeatherHomeActivity activity, int animationRes) {
        activity.weatherAnimation.setAnimation(animationRes);
        activity.weatherAnimation.playAnimation();
        activity.weatherAnimation.loop(true);
    }

    /**
     * Reads the exit-flow flag from the stored ad configuration at adsIdPosition. An exact "on"
     * routes the exit through a full-screen ad. Any other value finishes at once, and so does any
     * exception while reading the configuration, such as absent ad data.
     */
    @Override
    public void onBackPressed() {
        try {
            String exitFlag = MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition).getExitFlowFlag();
            if (exitFlag.matches("on")) {
                // When the ad closes, an open drawer is only closed and the activity stays. With
                // the drawer shut, the activity finishes.
                OldInterstitial.loadShowFullScreenAds(this, new OnInterstitialAdsClose() {
                    @Override
                    public void onAdsClose() {
                        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                            drawerLayout.closeDrawer(GravityCompat.START);
                        } else {
                            finish();
                        }
                    }
                });
            } else {
                finish();
            }
        } catch (Exception e) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, otherwise Android throws, so
        // this precedes the layout call below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_open_weather_home_new);

        unitToggle = findViewById(R.id.toggleButton1);
        weatherAnimation = findViewById(R.id.animationView);
        animationDay1 = findViewById(R.id.animationView_day1);
        animationDay2 = findViewById(R.id.animationView_day2);
        animationDay3 = findViewById(R.id.animationView_day3);
        animationDay4 = findViewById(R.id.animationView_day4);
        animationDay5 = findViewById(R.id.animationView_day5);

        dateDay1 = findViewById(R.id.textview_weather_date_day_1);
        dateDay2 = findViewById(R.id.textview_weather_date_day_2);
        dateDay3 = findViewById(R.id.textview_weather_date_day_3);
        dateDay4 = findViewById(R.id.textview_weather_date_day_4);
        dateDay5 = findViewById(R.id.textview_weather_date_day_5);

        textDay1 = findViewById(R.id.textview_weather_text_day_1);
        textDay2 = findViewById(R.id.textview_weather_text_day_2);
        textDay3 = findViewById(R.id.textview_weather_text_day_3);
        textDay4 = findViewById(R.id.textview_weather_text_day_4);
        textDay5 = findViewById(R.id.textview_weather_text_day_5);

        // Same preference file that the response listener later reads "units" from.
        prefs = getSharedPreferences("shared_prefs", MODE_PRIVATE);
        language = prefs.getString("urlLanguage", Locale.getDefault().getLanguage());

        // The dialog is shown before any data exists. The forecast listeners dismiss it once the
        // request completes.
        progressDialog = new Dialog(this, R.style.mytheme);
        progressDialog.getWindow()
                .setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
        progressDialog.getWindow().setGravity(Gravity.CENTER);
        progressDialog.setContentView(R.layout.progressdialoglayout);
        // The dialog cannot be cancelled by the user. It is dismissed once the weather callback
        // finishes parsing, or when the weather request fails.
        progressDialog.setCancelable(false);
        progressDialog.show();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        drawerLayout = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.navigationView);
        // The host fragment must already be in the inflated layout, which is why this comes after
        // setContentView.
        navController = Navigation.findNavController(this, R.id.nav_host_fragment);

        // Builds the app-bar configuration from the graph's top-level destination and attaches the
        // drawer, so at that destination the toolbar's up button opens the drawer.
        AppBarConfiguration appBarConfiguration = new AppBarConfiguration.Builder(navController.getGraph())
                .setOpenableLayout(drawerLayout)
                .build();

        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);

        NavigationUI.setupWithNavController(navigationView, navController);

        // setupWithNavController above installs its own item listener on the drawer menu. This
        // call replaces it, so onNavigationItemSelected here decides what each item does.
        navigationView.setNavigationItemSelectedListener(this);
        currentDateText = findViewById(R.id.currentDateTextView);
        weatherText = findViewById(R.id.textview_weather_text);
        windText = findViewById(R.id.weather_wind);
        precipText = findViewById(R.id.weather_precip);
        pressureText = findViewById(R.id.weather_pressure);
        descriptionText = findViewById(R.id.textview_weather_description);
        notificationImage = findViewById(R.id.img_notification);

        hourlyLayout = findViewById(R.id.hourly_forecast);
        weatherMapsLayout = findViewById(R.id.weather_maps);
        dailyLayout = findViewById(R.id.daily_forecast);
        airQualityLayout = findViewById(R.id.air_quality);
        minuteForecastLayout = findViewById(R.id.minute_forecast);
        astronomyLayout = findViewById(R.id.astronomy_data);
        historicLayout = findViewById(R.id.historic_forecast);
        weekendLayout = findViewById(R.id.weekend_forecast);
        pollenLayout = findViewById(R.id.pollen_index);
        soilFireLayout = findViewById(R.id.soil_fire_data);
        uvIndexLayout = findViewById(R.id.uv_index);
        placesRecycler = findViewById(R.id.places_recycle);

        // A vertical list, with the rows not reversed.
        placesRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        startDestination = findViewById(R.id.start_destination);

        currentAddressText = findViewById(R.id.current_address);

        notificationImage.setOnClickListener(new WeatherAlertClickListener(this));

        // The watcher receives this activity, and searchPlaces accepts the activity in the same
        // form, which lets typed text in the destination box start place lookups.
        startDestination.addTextChangedListener(new OpenWeatherSearchWatcher(this));

        // The toggle listener receives this holder with "metric" already stored in units.
        UnitSettings unitState = new UnitSettings();
        unitState.units = "metric";
        // Every section listener gets this activity so it can read the shared lists and fields
        // when tapped.
        unitToggle.setOnCheckedChangeListener(new UnitToggleListener(this, unitState));

        hourlyLayout.setOnClickListener(new HourlyForecastClickListener(this));
        uvIndexLayout.setOnClickListener(new UvIndexClickListener(this));
        dailyLayout.setOnClickListener(new DailyForecastClickListener(this));
        airQualityLayout.setOnClickListener(new AirQualityClickListener(this));
        weatherMapsLayout.setOnClickListener(new WeatherMapsClickListener(this));
        minuteForecastLayout.setOnClickListener(new MinuteForecastClickListener(this));
        pollenLayout.setOnClickListener(new PollenNavigationClickListener(this));
        weekendLayout.setOnClickListener(new WeekendWeatherClickListener(this));
        historicLayout.setOnClickListener(new HistoricForecastClickListener(this));
        astronomyLayout.setOnClickListener(new AstronomyClickListener(this));
        soilFireLayout.setOnClickListener(new SoilInformationClickListener(this));

        // Called after all views are bound, because the location callback it leads to writes
        // currentAddressText and the response listener writes the other views.
        requestLocation();
        CardView cardView = findViewById(R.id.admob_native_card);
        // The ad card in the layout is hidden on this screen.
        cardView.setVisibility(View.GONE);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        item.setChecked(true);
        drawerLayout.closeDrawers();

        Intent intent;

        switch (item.getItemId()) {

            case R.id.airquality:
                intent = new Intent(this, Airquality.class);
                break;

            case R.id.hourly:
                intent = new Intent(this, HourActivityNew.class);
                // The list is null until the first forecast response is parsed, in which case a
                // null extra is sent.
                intent.putExtra("name", (Serializable) hourlyList);
                break;

            case R.id.daily:
                intent = new Intent(this, DailyActivity.class);
                intent.putExtra("name", (Serializable) dailyList);
                break;

            case R.id.historical:
                intent = new Intent(this, HistoricForecast.class);
                break;

            case R.id.minute:
                intent = new Intent(this, MinuteForecast.class);
                intent.putExtra("name", (Serializable) minutelyList);
                break;

            case R.id.weathermap:
                intent = new Intent(getApplicationContext(), WeatherMapsActivity.class);
                startActivity(intent);
                return true;

            case R.id.astronomy:
                intent = new Intent(getApplicationContext(), AstronomyActivity.class);
                startActivity(intent);
                return true;

            case R.id.uvindex:
                intent = new Intent(this, UvIndex.class);
                intent.putExtra("name", (Serializable) hourlyList);
                startActivity(intent);
                return true;

            case R.id.weekend:
                intent = new Intent(this, WeekendWeatherActivity.class);
                intent.putExtra("name", (Serializable) dailyList);
                break;

            case R.id.pollen:
                intent = new Intent(this, PollenHomeActivity.class);
                intent.putExtra("name", (Serializable) dailyList);
                break;

            default:
                return true;
        }

        // setFlags replaces any flags already on the intent with FLAG_ACTIVITY_CLEAR_TASK.
        // addFlags then adds FLAG_ACTIVITY_CLEAR_TOP to it with a bitwise OR.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        return true;
    }

    @Override
    public boolean onSupportNavigateUp() {
        NavController controller = Navigation.findNavController(this, R.id.nav_host_fragment);
        AppBarConfiguration appBarConfiguration = new AppBarConfiguration.Builder(controller.getGraph())
                .setOpenableLayout(this.drawerLayout)
                .build();
        return NavigationUI.navigateUp(controller, appBarConfiguration);
    }

    /**
     * Click handlers that take a View, which is the signature a layout's android:onClick attribute
     * requires. Each starts its screen with no extras.
     */
    public void setLanguageButton(View view) {
        startActivity(new Intent(this, AppLanguageChanger.class));
    }

    public void onWeatherMapsClick(View view) {
        startActivity(new Intent(getApplicationContext(), WeatherMapsActivity.class));
    }

    public void onAstronomyClick(View view) {
        startActivity(new Intent(getApplicationContext(), AstronomyActivity.class));
    }

    public void onSoilInformationClick(View view) {
        startActivity(new Intent(getApplicationContext(), SoilInformation.class));
    }

    @Override
    public void onDestroy() {
        // Removes this instance from the location manager so no further fixes are delivered to a
        // destroyed activity.
        super.onDestroy();
        ((LocationManager) getSystemService(LOCATION_SERVICE)).removeUpdates(this);
    }

    /**
     * Without fine-location permission it asks for both fine and coarse under request code 100,
     * and onRequestPermissionsResult calls back into this method once permission is granted. With
     * permission it subscribes to network-provider updates with a 0 ms minimum interval and a 100
     * m minimum distance. The updates are delivered on the calling thread's looper, the main
     * thread here.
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
        switch (requestCode) {
            case 100:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Calls back into requestLocation, which rechecks the permission before
                    // subscribing.
                    requestLocation();
                } else {
                    Toast.makeText(this, getResources().getString(R.string.locationdenied), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * The parameters shadow the static latitude and longitude fields, so the URL uses exactly the
     * values passed in. The request asks for metric units, so the parsed temperatures are Celsius
     * and wind speeds are metres per second. All parsing and view updates happen in the listener,
     * which Volley runs on the main thread.
     */
    public final void fetchWeatherData(double latitude, double longitude) {
        String url = ApiHost.of("https://api.openweathermap.org") + "/data/2.5/onecall?lat=" + latitude + "&lon=" + longitude + "&units=metric&lang="
                + language + "&appid=" + apiKey;

        Log.d("Constraints", "getCurrentWeatherData: " + url);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                if (response != null) {
                    Log.d("Constraints", "onResponse: " + response.toString());

                    // Replaced on every response, so the list never holds more than this one
                    // current-conditions entry.
                    weatherList = new ArrayList<>();

                    WeatherModelClass weatherModelData = new WeatherModelClass();

                    //===========  Weather Current Values =============//

                    try {
                        JSONObject currentWeatherObject = response.getJSONObject("current");

                        String date = currentWeatherObject.getString("dt");
                        // dt is in Unix seconds while Date expects milliseconds, hence the factor
                        // of 1000: a dt of 86400 becomes 86,400,000 ms. The "MMM dd" pattern uses
                        // the device's default locale and time zone.
                        long longDate = Long.parseLong(date);
                        Date formattedDate = new Date(longDate * 1000);
                        SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd");
                        String finalDate = dateFormat.format(formattedDate);
                        weatherModelData.setWeatherTime(finalDate);

                        weatherModelData.setSunrise(currentWeatherObject.getString("sunrise"));
                        weatherModelData.setSunset(currentWeatherObject.getString("sunset"));

                        int temp = currentWeatherObject.getInt("temp");
                        int feelslike = currentWeatherObject.getInt("feels_like");
                        weatherModelData.setTemperatureFeelsLikeMetric(feelslike);
                        // Integer Celsius to Fahrenheit. Integer division truncates, so 21 gives
                        // 21 * 9 = 189, 189 / 5 = 37, plus 32 = 69. Multiplying before dividing
                        // keeps more precision than dividing 9 by 5 first, which would yield 1.
                        weatherModelData.setTemperatureFeelsLikeImperial(feelslike * 9 / 5 + 32);
                        weatherModelData.setTemperatureMetric(temp);
                        weatherModelData.setTemperatureImperial(temp * 9 / 5 + 32);

                        weatherModelData.setPressure(currentWeatherObject.getInt("pressure"));
                        pressureText.setText(getResources().getString(R.string.pressure) + ": " + (currentWeatherObject.getInt("pressure") + " mb"));

                        weatherModelData.setHumidity(currentWeatherObject.getInt("humidity"));
                        precipText.setText(getResources().getString(R.string.humidity) + ": " + (currentWeatherObject.getInt("humidity") + "%"));

                        weatherModelData.setDewPoint(currentWeatherObject.getInt("dew_point"));
                        weatherModelData.setUvIndex(currentWeatherObject.getInt("uvi"));
                        weatherModelData.setClouds(currentWeatherObject.getInt("clouds"));
                        weatherModelData.setVisibility(currentWeatherObject.getInt("visibility"));

                        double windspeedData = currentWeatherObject.getDouble("wind_speed");
                        // Converts metres per second to miles per hour: 5.0 m/s becomes 11.185.
                        double windspeedDataImperial = windspeedData * 2.237;
                        Log.d("Constraints", "onResponse: " + windspeedData);
                        Log.d("Constraints", "onResponse: " + windspeedDataImperial);
                        weatherModelData.setWindSpeedMetric(windspeedData);
                        weatherModelData.setWindSpeedImperial(windspeedDataImperial);

                        JSONObject jsonObjectCurrentWeatherObject = response.getJSONObject("current");
                        JSONArray jsonArrayCurrentWeatherObject = jsonObjectCurrentWeatherObject.getJSONArray("weather");
                        Log.d("Constraints", "onResponse: " + jsonArrayCurrentWeatherObject.length());

                        // Each pass overwrites the same three fields, so the last element of the
                        // "weather" array wins, and an empty array leaves them unset.
                        for (int i = 0; i < jsonArrayCurrentWeatherObject.length(); i++) {
                            JSONObject jsonObjectRealWeatherData = jsonArrayCurrentWeatherObject.getJSONObject(i);
                            weatherModelData.setWeatherMain(jsonObjectRealWeatherData.getString("main"));
                            weatherModelData.setWeatherDescription(jsonObjectRealWeatherData.getString("description"));
                            weatherModelData.setWeatherImage(jsonObjectRealWeatherData.getString("icon"));
                        }

                        weatherList.add(weatherModelData);

                        descriptionText.setText(weatherList.get(0).getWeatherMain());

                        // Maps the main weather type to an animation. Rain and Thunderstorm share
                        // one resource, and any other type leaves the current animation as it was.
                        if (weatherList.get(0).getWeatherMain().equalsIgnoreCase("Clear")) {
                            playAnimation(OpenWeatherHomeActivity.this, R.raw.sunny);
                        } else if (weatherList.get(0).getWeatherMain().equalsIgnoreCase("Clouds")) {
                            playAnimation(OpenWeatherHomeActivity.this, R.raw.clouds);
                        } else if (weatherList.get(0).getWeatherMain().equalsIgnoreCase("Mist")) {
                            playAnimation(OpenWeatherHomeActivity.this, R.raw.mist);
                        } else if (weatherList.get(0).getWeatherMain().equalsIgnoreCase("Snow")) {
                            playAnimation(OpenWeatherHomeActivity.this, R.raw.snow);
                        } else if (weatherList.get(0).getWeatherMain().equalsIgnoreCase("Rain")) {
                            playAnimation(OpenWeatherHomeActivity.this, R.raw.rain_thunder);
                        } else if (weatherList.get(0).getWeatherMain().equalsIgnoreCase("Drizzle")) {
                            playAnimation(OpenWeatherHomeActivity.this, R.raw.drizzle);
                        } else if (weatherList.get(0).getWeatherMain().equalsIgnoreCase("Thunderstorm")) {
                            playAnimation(OpenWeatherHomeActivity.this, R.raw.rain_thunder);
                        }

                        Log.d("Constraints", "onResponse: " + weatherList.toString());
                        currentDateText.setText(getResources().getString(R.string.today) + ", " + weatherList.get(0).getWeatherTime());

                        // These imperial texts are only provisional. When the parse completes,
                        // showMetricUnits or showImperialUnits overwrites them, so they remain on
                        // screen only if parsing stops before that point.
                        weatherText.setText(String.valueOf(weatherList.get(0).getTemperatureImperial()) + " " + getResources().getString(R.string.imperial_f));
                        windText.setText(getResources().getString(R.string.wind) + ": " + String.valueOf(weatherList.get(0).getWindSpeedImperial()) + " " + getResources().getString(R.string.wind_imperial_unit));

                        //==========================Hourly Values =============================//

                        hourlyList = new ArrayList<>();

                        // Each hourly entry keeps its dt as the raw seconds string, unconverted.
                        // Formatting is left to whoever reads hourlyList.
                        JSONArray currentHourlyWeatherObject = response.getJSONArray("hourly");
                        Log.d("Constraints", "onResponse: hourlyWeatherObject " + currentHourlyWeatherObject.length());

                        for (int i = 0; i < currentHourlyWeatherObject.length(); i++) {
                            HourlyModelClass hourlydata = new HourlyModelClass();

                            JSONObject currentHourlyWeatherJoArray = currentHourlyWeatherObject.getJSONObject(i);
                            hourlydata.setHourlyDate(currentHourlyWeatherJoArray.getString("dt"));

                            int metrictemp = currentHourlyWeatherJoArray.getInt("temp");
                            int hourlyFeelsLike = currentHourlyWeatherJoArray.getInt("feels_like");

                            hourlydata.setHourlyTemperatureMetric(metrictemp);
                            // The same truncating Celsius-to-Fahrenheit formula as for the current
                            // values: 15 gives 135 / 5 = 27, plus 32 = 59.
                            hourlydata.setHourlyTemperatureImperial(metrictemp * 9 / 5 + 32);
                            hourlydata.setHourlyFeelslikeTemperatureImperial(hourlyFeelsLike * 9 / 5 + 32);
                            hourlydata.setHourlyFeelslikeTemperatureMetric(hourlyFeelsLike);
                            hourlydata.setHourlyPresuure(currentHourlyWeatherJoArray.getInt("pressure"));
                            hourlydata.setHourlyHumidity(currentHourlyWeatherJoArray.getInt("humidity"));
                            hourlydata.setHourlyDewPoint(currentHourlyWeatherJoArray.getInt("dew_point"));
                            hourlydata.setHourlyUVI(currentHourlyWeatherJoArray.getInt("uvi"));
                            hourlydata.setHourlyClouds(currentHourlyWeatherJoArray.getInt("clouds"));
                            hourlydata.setHourlyVisibility(currentHourlyWeatherJoArray.getInt("visibility"));

                            double hourlyWindSpeed = currentHourlyWeatherJoArray.getDouble("wind_speed");
                            hourlydata.setHourlyWindSpeedMetric(hourlyWindSpeed);
                            // The same 2.237 metres-per-second to miles-per-hour factor as the
                            // current wind speed.
                            hourlydata.setHourlyWindSpeedImperial(hourlyWindSpeed * 2.237);

                            JSONArray jsonArrayHourlyWeatherData = currentHourlyWeatherJoArray.getJSONArray("weather");

                            // As with the current conditions, the last element of each "weather"
                            // array supplies the stored main type, description and icon.
                            for (int j = 0; j < jsonArrayHourlyWeatherData.length(); j++) {
                                JSONObject jsonObjectRealHourlyWeatherData = jsonArrayHourlyWeatherData.getJSONObject(j);
                                hourlydata.setHourlyWeatherMainDescription(jsonObjectRealHourlyWeatherData.getString("main"));
                                hourlydata.setHourlyWeatherDescription(jsonObjectRealHourlyWeatherData.getString("description"));
                                hourlydata.setHourlyWeatherIcon(jsonObjectRealHourlyWeatherData.getString("icon"));
                            }
                            hourlyList.add(hourlydata);
                        }
                        Log.d("Constraints", "onResponse: hourlydata : " + hourlyList.toString());

                        //==========================Minute Forecast=============================//

                        minutelyList = new ArrayList<>();
                        // "minutely" is absent outside the minute forecast's regions; minutelyList
                        // then stays empty.
                        JSONArray minutelyWeatherObject = response.has("minutely") ? response.getJSONArray("minutely") : new JSONArray();
                        // With the empty fallback array the loop below does not run and
                        // minutelyList ends up empty, not null.
                        Log.d("Constraints", "onResponse: minutelyWeatherObject " + minutelyWeatherObject.length());

                        for (int i = 0; i < minutelyWeatherObject.length(); i++) {
                            MinutelyModel minutelyData = new MinutelyModel();

                            JSONObject currentDataForecastArray = minutelyWeatherObject.getJSONObject(i);
                            minutelyData.setMinutelyDate(currentDataForecastArray.getString("dt"));
                            // Precipitation is read with getInt, so fractional amounts are
                            // truncated: 0.6 is stored as 0.
                            minutelyData.setMinutelyPrecipitation(currentDataForecastArray.getInt("precipitation"));
                            minutelyList.add(minutelyData);
                        }

                        //==========================Daily Values =============================//

                        dailyList = new ArrayList<>();

                        // Each daily entry keeps dt, sunrise, sunset, moonrise and moonset as raw
                        // second strings. Only dt is converted, and only for the first five
                        // entries below.
                        JSONArray jsonArrayDailyWeatherObject = response.getJSONArray("daily");
                        for (int i = 0; i < jsonArrayDailyWeatherObject.length(); i++) {
                            DailyModelClass dailyModelClasses = new DailyModelClass();

                            JSONObject jsonObjectDailyWeatherObject = jsonArrayDailyWeatherObject.getJSONObject(i);
                            dailyModelClasses.setDailyDate(jsonObjectDailyWeatherObject.getString("dt"));
                            dailyModelClasses.setDailySunRise(jsonObjectDailyWeatherObject.getString("sunrise"));
                            dailyModelClasses.setDailySunSet(jsonObjectDailyWeatherObject.getString("sunset"));
                            dailyModelClasses.setDailyMoonRise(jsonObjectDailyWeatherObject.getString("moonrise"));
                            dailyModelClasses.setDailyMoonSet(jsonObjectDailyWeatherObject.getString("moonset"));
                            dailyModelClasses.setDailyMoonPhase(jsonObjectDailyWeatherObject.getDouble("moon_phase"));
                            dailyModelClasses.setDailyPressure(jsonObjectDailyWeatherObject.getInt("pressure"));
                            dailyModelClasses.setDailyHumidity(jsonObjectDailyWeatherObject.getInt("humidity"));
                            dailyModelClasses.setDailyDewPoint(jsonObjectDailyWeatherObject.getInt("dew_point"));
                            // Wind speed is truncated to a whole number here, unlike the current
                            // and hourly speeds, which keep the double.
                            dailyModelClasses.setDailyWindSpeed(jsonObjectDailyWeatherObject.getInt("wind_speed"));
                            dailyModelClasses.setDailyClouds(jsonObjectDailyWeatherObject.getInt("clouds"));
                            dailyModelClasses.setDailyUVIndex(jsonObjectDailyWeatherObject.getInt("uvi"));
                            dailyModelClasses.setDailyWindDegree(jsonObjectDailyWeatherObject.getInt("wind_deg"));
                            // optInt yields 0 when wind_gust is absent, so that key alone cannot
                            // abort the parse.
                            dailyModelClasses.setDailyWindGust(jsonObjectDailyWeatherObject.optInt("wind_gust"));

                            // temp and feels_like are nested objects holding one value per part of
                            // the day, and each value is truncated to int.
                            JSONObject realTempObject = jsonObjectDailyWeatherObject.getJSONObject("temp");
                            dailyModelClasses.setDailyDayTemp(realTempObject.getInt("day"));
                            dailyModelClasses.setDailyDayMinTemp(realTempObject.getInt("min"));
                            dailyModelClasses.setDailyDayMaxTemp(realTempObject.getInt("max"));
                            dailyModelClasses.setDailyNightTemp(realTempObject.getInt("night"));
                            dailyModelClasses.setDailyEveningTemp(realTempObject.getInt("eve"));
                            dailyModelClasses.setDailyMorningTemp(realTempObject.getInt("morn"));

                            JSONObject feelsLikeObject = jsonObjectDailyWeatherObject.getJSONObject("feels_like");
                            dailyModelClasses.setDailyFeelsDayTemp(feelsLikeObject.getInt("day"));
                            dailyModelClasses.setDailyFeelsNightTemp(feelsLikeObject.getInt("night"));
                            dailyModelClasses.setDailyFeelsEvenTemp(feelsLikeObject.getInt("eve"));
                            dailyModelClasses.setDailyFeelsMornTemp(feelsLikeObject.getInt("morn"));

                            JSONArray jsonArrayForDailyWeatherObject = jsonObjectDailyWeatherObject.getJSONArray("weather");
                            for (int j = 0; j < jsonArrayForDailyWeatherObject.length(); j++) {
                                JSONObject jsonObjectDailyWeather = jsonArrayForDailyWeatherObject.getJSONObject(j);

                                dailyModelClasses.setDailyMainDescription(jsonObjectDailyWeather.getString("main"));
                                dailyModelClasses.setDailyDescription(jsonObjectDailyWeather.getString("description"));
                                dailyModelClasses.setDailyWeatherIcon(jsonObjectDailyWeather.getString("icon"));
                            }
                            dailyList.add(dailyModelClasses);
                        }

                        //Date

                        long day1Long = Long.parseLong(dailyList.get(0).dailyDate);
                        // Reading indices 0 to 4 requires the daily array to hold at least five
                        // entries.
                        long day2Long = Long.parseLong(dailyList.get(1).dailyDate);
                        long day3Long = Long.parseLong(dailyList.get(2).dailyDate);
                        long day4Long = Long.parseLong(dailyList.get(3).dailyDate);
                        long day5Long = Long.parseLong(dailyList.get(4).dailyDate);

                        Date date1 = new Date(day1Long * 1000);
                        Date date2 = new Date(day2Long * 1000);
                        Date date3 = new Date(day3Long * 1000);
                        Date date4 = new Date(day4Long * 1000);
                        Date date5 = new Date(day5Long * 1000);

                        // "EEE" gives the short weekday name in the default locale, e.g. "Mon" in
                        // English, for the same seconds-to-milliseconds conversion used above.
                        SimpleDateFormat day = new SimpleDateFormat("EEE");

                        String dayOfTheWeek1 = day.format(date1);
                        String dayOfTheWeek2 = day.format(date2);
                        String dayOfTheWeek3 = day.format(date3);
                        String dayOfTheWeek4 = day.format(date4);
                        String dayOfTheWeek5 = day.format(date5);

                        dateDay1.setText(dayOfTheWeek1);
                        dateDay2.setText(dayOfTheWeek2);
                        dateDay3.setText(dayOfTheWeek3);
                        dateDay4.setText(dayOfTheWeek4);
                        dateDay5.setText(dayOfTheWeek5);

                        // Each day loops its animation only when a known weather type was matched
                        setDay1Animation:
                        {
                            // The labelled block lets an unrecognised type break out before
                            // loop(true), so for such a type the view keeps whatever animation and
                            // looping it had. The four blocks that follow repeat this for daily
                            // entries 1 to 4.
                            if (dailyList.get(0).getDailyMainDescription().equalsIgnoreCase("Clear")) {
                                animationDay1.setAnimation(R.raw.sunny);
                                animationDay1.playAnimation();
                            } else if (dailyList.get(0).getDailyMainDescription().equalsIgnoreCase("Clouds")) {
                                animationDay1.setAnimation(R.raw.clouds);
                                animationDay1.playAnimation();
                            } else if (dailyList.get(0).getDailyMainDescription().equalsIgnoreCase("Mist")) {
                                animationDay1.setAnimation(R.raw.mist);
                                animationDay1.playAnimation();
                            } else if (dailyList.get(0).getDailyMainDescription().equalsIgnoreCase("Snow")) {
                                animationDay1.setAnimation(R.raw.snow);
                                animationDay1.playAnimation();
                            } else if (dailyList.get(0).getDailyMainDescription().equalsIgnoreCase("Rain")) {
                                animationDay1.setAnimation(R.raw.rain_thunder);
                                animationDay1.playAnimation();
                            } else if (dailyList.get(0).getDailyMainDescription().equalsIgnoreCase("Drizzle")) {
                                animationDay1.setAnimation(R.raw.drizzle);
                                animationDay1.playAnimation();
                            } else if (dailyList.get(0).getDailyMainDescription().equalsIgnoreCase("Thunderstorm")) {
                                animationDay1.setAnimation(R.raw.rain_thunder);
                                animationDay1.playAnimation();
                            } else {
                                // Skips loop(true) and leaves animationDay1 unchanged.
                                break setDay1Animation;
                            }
                            animationDay1.loop(true);
                        }

                        setDay2Animation:
                        {
                            // Same mapping as day 1, applied to daily entry 1 and animationDay2.
                            if (dailyList.get(1).getDailyMainDescription().equalsIgnoreCase("Clear")) {
                                animationDay2.setAnimation(R.raw.sunny);
                                animationDay2.playAnimation();
                            } else if (dailyList.get(1).getDailyMainDescription().equalsIgnoreCase("Clouds")) {
                                animationDay2.setAnimation(R.raw.clouds);
                                animationDay2.playAnimation();
                            } else if (dailyList.get(1).getDailyMainDescription().equalsIgnoreCase("Mist")) {
                                animationDay2.setAnimation(R.raw.mist);
                                animationDay2.playAnimation();
                            } else if (dailyList.get(1).getDailyMainDescription().equalsIgnoreCase("Snow")) {
                                animationDay2.setAnimation(R.raw.snow);
                                animationDay2.playAnimation();
                            } else if (dailyList.get(1).getDailyMainDescription().equalsIgnoreCase("Rain")) {
                                animationDay2.setAnimation(R.raw.rain_thunder);
                                animationDay2.playAnimation();
                            } else if (dailyList.get(1).getDailyMainDescription().equalsIgnoreCase("Drizzle")) {
                                animationDay2.setAnimation(R.raw.drizzle);
                                animationDay2.playAnimation();
                            } else if (dailyList.get(1).getDailyMainDescription().equalsIgnoreCase("Thunderstorm")) {
                                animationDay2.setAnimation(R.raw.rain_thunder);
                                animationDay2.playAnimation();
                            } else {
                                break setDay2Animation;
                            }
                            animationDay2.loop(true);
                        }

                        setDay3Animation:
                        {
                            // Same mapping, for daily entry 2 and animationDay3.
                            if (dailyList.get(2).getDailyMainDescription().equalsIgnoreCase("Clear")) {
                                animationDay3.setAnimation(R.raw.sunny);
                                animationDay3.playAnimation();
                            } else if (dailyList.get(2).getDailyMainDescription().equalsIgnoreCase("Clouds")) {
                                animationDay3.setAnimation(R.raw.clouds);
                                animationDay3.playAnimation();
                            } else if (dailyList.get(2).getDailyMainDescription().equalsIgnoreCase("Mist")) {
                                animationDay3.setAnimation(R.raw.mist);
                                animationDay3.playAnimation();
                            } else if (dailyList.get(2).getDailyMainDescription().equalsIgnoreCase("Snow")) {
                                animationDay3.setAnimation(R.raw.snow);
                                animationDay3.playAnimation();
                            } else if (dailyList.get(2).getDailyMainDescription().equalsIgnoreCase("Rain")) {
                                animationDay3.setAnimation(R.raw.rain_thunder);
                                animationDay3.playAnimation();
                            } else if (dailyList.get(2).getDailyMainDescription().equalsIgnoreCase("Drizzle")) {
                                animationDay3.setAnimation(R.raw.drizzle);
                                animationDay3.playAnimation();
                            } else if (dailyList.get(2).getDailyMainDescription().equalsIgnoreCase("Thunderstorm")) {
                                animationDay3.setAnimation(R.raw.rain_thunder);
                                animationDay3.playAnimation();
                            } else {
                                break setDay3Animation;
                            }
                            animationDay3.loop(true);
                        }

                        setDay4Animation:
                        {
                            // Same mapping, for daily entry 3 and animationDay4.
                            if (dailyList.get(3).getDailyMainDescription().equalsIgnoreCase("Clear")) {
                                animationDay4.setAnimation(R.raw.sunny);
                                animationDay4.playAnimation();
                            } else if (dailyList.get(3).getDailyMainDescription().equalsIgnoreCase("Clouds")) {
                                animationDay4.setAnimation(R.raw.clouds);
                                animationDay4.playAnimation();
                            } else if (dailyList.get(3).getDailyMainDescription().equalsIgnoreCase("Mist")) {
                                animationDay4.setAnimation(R.raw.mist);
                                animationDay4.playAnimation();
                            } else if (dailyList.get(3).getDailyMainDescription().equalsIgnoreCase("Snow")) {
                                animationDay4.setAnimation(R.raw.snow);
                                animationDay4.playAnimation();
                            } else if (dailyList.get(3).getDailyMainDescription().equalsIgnoreCase("Rain")) {
                                animationDay4.setAnimation(R.raw.rain_thunder);
                                animationDay4.playAnimation();
                            } else if (dailyList.get(3).getDailyMainDescription().equalsIgnoreCase("Drizzle")) {
                                animationDay4.setAnimation(R.raw.drizzle);
                                animationDay4.playAnimation();
                            } else if (dailyList.get(3).getDailyMainDescription().equalsIgnoreCase("Thunderstorm")) {
                                animationDay4.setAnimation(R.raw.rain_thunder);
                                animationDay4.playAnimation();
                            } else {
                                break setDay4Animation;
                            }
                            animationDay4.loop(true);
                        }

                        setDay5Animation:
                        {
                            // Same mapping, for daily entry 4 and animationDay5.
                            if (dailyList.get(4).getDailyMainDescription().equalsIgnoreCase("Clear")) {
                                animationDay5.setAnimation(R.raw.sunny);
                                animationDay5.playAnimation();
                            } else if (dailyList.get(4).getDailyMainDescription().equalsIgnoreCase("Clouds")) {
                                animationDay5.setAnimation(R.raw.clouds);
                                animationDay5.playAnimation();
                            } else if (dailyList.get(4).getDailyMainDescription().equalsIgnoreCase("Mist")) {
                                animationDay5.setAnimation(R.raw.mist);
                                animationDay5.playAnimation();
                            } else if (dailyList.get(4).getDailyMainDescription().equalsIgnoreCase("Snow")) {
                                animationDay5.setAnimation(R.raw.snow);
                                animationDay5.playAnimation();
                            } else if (dailyList.get(4).getDailyMainDescription().equalsIgnoreCase("Rain")) {
                                animationDay5.setAnimation(R.raw.rain_thunder);
                                animationDay5.playAnimation();
                            } else if (dailyList.get(4).getDailyMainDescription().equalsIgnoreCase("Drizzle")) {
                                animationDay5.setAnimation(R.raw.drizzle);
                                animationDay5.playAnimation();
                            } else if (dailyList.get(4).getDailyMainDescription().equalsIgnoreCase("Thunderstorm")) {
                                animationDay5.setAnimation(R.raw.rain_thunder);
                                animationDay5.playAnimation();
                            } else {
                                break setDay5Animation;
                            }
                            animationDay5.loop(true);
                        }
                        // A response dismisses the dialog only here, so it remains on screen until
                        // a full response has been parsed up to this point.
                        progressDialog.dismiss();

                        Log.d("Constraints", "onResponse: dailyModelClassesList : " + dailyList.toString());

                        prefs = getSharedPreferences("shared_prefs", MODE_PRIVATE);
                        // countryCode is written by onLocationChanged in the same main-thread call
                        // that queued this request, so the geocoder lookup has already completed
                        // by now. It is still null if that lookup failed, which selects metric.
                        if (!"US".equalsIgnoreCase(countryCode)) {
                            defaultUnits = "metric";
                        } else {
                            defaultUnits = "imperial";
                        }
                        // A saved "units" preference overrides the country-based default.
                        units = prefs.getString("units", defaultUnits);
                        Log.e("UNITS", units);
                        // Changing the checked state notifies the toggle's OnCheckedChangeListener
                        // when the state differs. The explicit helper call below then applies the
                        // units regardless.
                        unitToggle.setChecked(units.equals("metric"));
                        if (units.equals("metric")) {
                            showMetricUnits(OpenWeatherHomeActivity.this);
                        } else {
                            showImperialUnits(OpenWeatherHomeActivity.this);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP errors are logged and close the dialog. The views stay as they
                // were.
                progressDialog.dismiss();
                Log.e("onResponsedata", error.toString());
            }
        });
        // Add the request to the RequestQueue.
        VolleySingleton.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }

    @Override
    public void onLocationChanged(Location location) {
        if (locationFetched == false) {

            latitude = location.getLatitude();
            longitude = location.getLongitude();
            fetchWeatherData(latitude, longitude);
            locationFetched = true;

            try {
                Geocoder geocoder = new Geocoder(this, Locale.getDefault());
                // Asks for at most one address. An empty result makes get(0) throw, which the
                // catch below absorbs, leaving the address text and countryCode as they were.
                List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);

                lastAddress = addresses.get(0).getAddressLine(0);
                currentAddressText.setText(lastAddress);

                countryCode = addresses.get(0).getCountryCode();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Redraws the temperatures and wind in Fahrenheit and miles per hour. Both helpers need
     * weatherList and dailyList populated, with at least five daily entries. The current value
     * uses the precomputed imperial field, while each day converts its stored Celsius value here:
     * 18 gives 162 / 5 = 32, plus 32 = 64.
     */
    public static void showImperialUnits(OpenWeatherHomeActivity activity) {

        // The two helpers set opposite toggle backgrounds, so the background always follows the
        // last helper called.
        activity.unitToggle.setBackgroundResource(R.drawable.ic_toggle_c);
        activity.weatherText.setText(String.valueOf(activity.weatherList.get(0).getTemperatureImperial()) + " " + activity.getResources().getString(R.string.imperial_f));
        activity.textDay1.setText(String.valueOf(((activity.dailyList.get(0).dailyDayTemp) * 9 / 5) + 32) + " " + activity.getResources().getString(R.string.imperial_f));
        activity.textDay2.setText(String.valueOf(((activity.dailyList.get(1).dailyDayTemp) * 9 / 5) + 32) + " " + activity.getResources().getString(R.string.imperial_f));
        activity.textDay3.setText(String.valueOf(((activity.dailyList.get(2).dailyDayTemp) * 9 / 5) + 32) + " " + activity.getResources().getString(R.string.imperial_f));
        activity.textDay4.setText(String.valueOf(((activity.dailyList.get(3).dailyDayTemp) * 9 / 5) + 32) + " " + activity.getResources().getString(R.string.imperial_f));
        activity.textDay5.setText(String.valueOf(((activity.dailyList.get(4).dailyDayTemp) * 9 / 5) + 32) + " " + activity.getResources().getString(R.string.imperial_f));
        activity.windText.setText(activity.getResources().getString(R.string.wind) + ": " + String.valueOf(activity.weatherList.get(0).getWindSpeedImperial()) + " " + activity.getResources().getString(R.string.wind_imperial_unit));

    }

    /**
     * Shows the stored Celsius values unchanged and the metric wind speed.
     */
    public static void showMetricUnits(OpenWeatherHomeActivity activity) {

        activity.unitToggle.setBackgroundResource(R.drawable.ic_toggle_f);
        activity.weatherText.setText(String.valueOf(activity.weatherList.get(0).getTemperatureMetric()) + " " + activity.getResources().getString(R.string.metric_c));
        activity.textDay1.setText(activity.dailyList.get(0).dailyDayTemp + " " + activity.getResources().getString(R.string.metric_c));
        activity.textDay2.setText(activity.dailyList.get(1).dailyDayTemp + " " + activity.getResources().getString(R.string.metric_c));
        activity.textDay3.setText(activity.dailyList.get(2).dailyDayTemp + " " + activity.getResources().getString(R.string.metric_c));
        activity.textDay4.setText(activity.dailyList.get(3).dailyDayTemp + " " + activity.getResources().getString(R.string.metric_c));
        activity.textDay5.setText(activity.dailyList.get(4).dailyDayTemp + " " + activity.getResources().getString(R.string.metric_c));
        activity.windText.setText(activity.getResources().getString(R.string.wind) + ": " + String.valueOf(activity.weatherList.get(0).getWindSpeedMetric()) + " " + activity.getResources().getString(R.string.wind_metric_unit));

    }

    /**
     * The three remaining LocationListener callbacks are empty. Only onLocationChanged takes part
     * in the flow.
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
     * Inner, not static, so every adapter carries a reference to its enclosing activity, also
     * exposed as outer. The list given to the constructor is kept by reference, so changes to it
     * show on the next bind or refresh.
     */
    public class PlacesAdapter extends RecyclerView.Adapter {

        public Activity activity;
        public List<PlacesModelClasses> places = new ArrayList<>();
        public final OpenWeatherHomeActivity outer = OpenWeatherHomeActivity.this;

        /**
         * The activity argument is used only to inflate rows. It can differ from the enclosing
         * activity held by outer.
         */
        public PlacesAdapter(Activity activity, List<PlacesModelClasses> places) {
            this.activity = activity;
            this.places = places;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row is inflated from place_text_layout with attachToRoot false, because the
            // RecyclerView attaches rows itself.
            return new PlaceViewHolder(LayoutInflater.from(activity).inflate(R.layout.place_text_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {

            PlaceViewHolder placesHolder = (PlaceViewHolder) holder;
            placesHolder.nameText.setText(places.get(position).getPlaceName());
            placesHolder.detailsText.setText(places.get(position).getCountryName());
            placesHolder.cardView.setOnClickListener(new OpenWeatherLocationClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty instead of failing.
            return places == null ? 0 : places.size();
        }
    }

    /**
     * Looks up the name, details and card views once per inflated row, so binding only sets their
     * text and the click listener.
     */
    public class PlaceViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText, detailsText;
        public CardView cardView;

        public PlaceViewHolder(View itemView) {
            super(itemView);

            nameText = itemView.findViewById(R.id.place_name);
            detailsText = itemView.findViewById(R.id.place_details);
            cardView = itemView.findViewById(R.id.place_card);
        }
    }
}
