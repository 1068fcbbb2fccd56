/*
 * Shows weather details for one recent past moment at the location held in HomeActivity_NEW's
 * static coordinates. onCreate builds the views, shows a blocking progress dialog and requests
 * OpenWeatherMap's one-call timemachine data. The response listener dismisses the dialog and fills
 * the detail labels, converting feels-like and wind when the saved units are imperial. Tapping the
 * date label shows an interstitial, then a date picker limited to recent days whose choice goes to
 * HistoricDateSetListener. Back navigation may show an interstitial first, depending on stored ad
 * settings.
 */
package radar.accurate.weather.forecast.live.newUI;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import base.BaseActivity;

import app.listeners.HistoricDateSetListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import network.ApiHost;

import radar.accurate.weather.forecast.live.R;
import radar.accurate.weather.forecast.live.SplashAds.adsmodule.Admob_Native_Advanced;
import radar.accurate.weather.forecast.live.SplashAds.adsmodule.AdsKeyConstant;
import radar.accurate.weather.forecast.live.SplashAds.adsmodule.OldAds.OldInterstitial;
import radar.accurate.weather.forecast.live.SplashAds.adsmodule.OldAds.OnInterstitialAdsClose;
import radar.accurate.weather.forecast.live.SplashAds.retrofit.MyAppConstant;
import radar.accurate.weather.forecast.live.SplashAds.retrofit.model.AdsData;

import network.VolleySingleton;

import logging.JsonLogger;

public class new_UI_Historic_forecast extends BaseActivity {

    public TextView visibilityView;
    public TextView windView;
    public TextView feelsLikeView;
    public TextView locationView;
    public TextView uvIndexView;
    public TextView pressureView;
    public TextView humidityView;
    public TextView dateView;
    public TextView dewPointView;
    public TextView cloudCeilingView;
    public double latitude;
    public double longitude;
    /**
     * Unix time in whole seconds as a decimal string, sent as the dt query parameter.
     */
    public String timestamp;
    /**
     * Shown in the location label when geocoding returns null or fails.
     */
    public String placeholderText = "";
    public String emptyText;
    /**
     * Appended as the appid query parameter of each request.
     */
    public String apiKey = "YOUR_OPENWEATHERMAP_API_KEY";
    public ArrayList<Integer> tempArray = new ArrayList<>();
    /**
     * Created by showProgressDialog; both request listeners dismiss it, so it must exist before
     * any response can arrive.
     */
    public Dialog progressDialog;
    /**
     * year, month and day are filled from today in traverseDate and passed as the picker's initial
     * date; month is zero-based, as Calendar returns it.
     */
    public int year;
    public int month;
    public static final int DEFAULT_VALUE = 0;
    public int day;
    public String lastDate;
    /**
     * Selects the display conversion in the response handler; a value other than "metric" or
     * "imperial" leaves the feels-like and wind labels untouched.
     */
    public String units;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_new_ui_historic_forecast);

        RelativeLayout relativeLayout2 = findViewById(R.id.relativeLayout2);
        ImageView bckBtn = findViewById(R.id.backarrow);
        Bundle params = new Bundle();
        params.putString("item_id", "WeatherHistoricActivity");
        params.putString("item_category", "WeatherHistoricActivity");

        try {
            AdsData adsData = MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition);

            if (!adsData.getAccidentAdsShow().matches("on")) {
                findViewById(R.id.rlNativeLoadPlaceHold).setVisibility(View.VISIBLE);
                findViewById(R.id.mediaAsPlaceHolderOfAd).setVisibility(View.GONE);
            }
            new Admob_Native_Advanced(this).Native_Ads((ViewGroup) findViewById(R.id.MainContainer));
        } catch (Exception e) {
            e.printStackTrace();
        }


        //        Getting saved preferences
        SharedPreferences prefs = getSharedPreferences("shared_prefs", MODE_PRIVATE);
        // Defaults to imperial when no preference has been saved.
        units = prefs.getString("units", "imperial");
        Log.e("UNITS", units);

//        Initialisation
        locationView = findViewById(R.id.locationtextEdittext);
        dateView = findViewById(R.id.datetext);

        // The date picker opens only after the interstitial reports it has closed.
        dateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OldInterstitial.loadShowFullScreenAds(new_UI_Historic_forecast.this, new OnInterstitialAdsClose() {
                    @Override
                    public void onAdsClose() {
                        traverseDate();
                    }
                });
            }
        });
        uvIndexView = findViewById(R.id.tv_uvindex);
        feelsLikeView = findViewById(R.id.tv_feellike);
        humidityView = findViewById(R.id.tv_humidity);
        pressureView = findViewById(R.id.tv_pressure);
        dewPointView = findViewById(R.id.tv_dewpoint);
        cloudCeilingView = findViewById(R.id.tv_cloudceiling);
        visibilityView = findViewById(R.id.tv_visibility);
        windView = findViewById(R.id.tv_wind);

//        Request time is 12 minutes before now; the current date is shown on the view
        long unixTimestamp = System.currentTimeMillis() - (12 * 60 * 1000);
        // Milliseconds become whole seconds; e.g. 1700000720000 ms minus 720000 ms is
        // 1700000000000 ms, sent as "1700000000".
        timestamp = String.valueOf(TimeUnit.MILLISECONDS.toSeconds(unixTimestamp));

        latitude = HomeActivity_NEW.latitude;
        longitude = HomeActivity_NEW.longitude;

        Calendar cal = Calendar.getInstance();
        // The dialog is shown before the request is queued, because the listeners dismiss it and
        // it cannot be cancelled by the user.
        showProgressDialog();
        loadHistoricWeather(timestamp);
        SimpleDateFormat dateVal2 = new SimpleDateFormat("dd-LLL-yyyy");
        SimpleDateFormat redableDate = new SimpleDateFormat("dd/MM/yyyy");
        Date getDt2 = new Date();
        String dateval2 = dateVal2.format(getDt2);
        // The label shows today in day/month/year form, not the request time.
        dateView.setText(redableDate.format(getDt2));

//        LOCATION SET HERE
        try {
            Geocoder geocoder2 = new Geocoder(this, Locale.getDefault());
            List<Address> addresses2 = geocoder2.getFromLocation(latitude, longitude, 1);
            // A null list sets the placeholder here; an empty list makes get(0) throw, and the
            // outer catch sets the placeholder instead.
            if (null == addresses2) {
                Log.w("My Current loction address", "No Address returned!");
                locationView.setText(placeholderText);
            } else {
                Address returnedAddress = (addresses2.get(0));
                String localityString = returnedAddress.getLocality();
                for (int i = 0; i <= returnedAddress.getMaxAddressLineIndex(); i++) {
                    returnedAddress.getAddressLine(i);
                }
                try {

                    Log.w("My Current loction address", localityString);
                    // The locality can be null, which leaves the label without text.
                    locationView.setText(localityString);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.w("My Current loction address", "Canont get Address!");
                    locationView.setText(localityString);
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.w("My Current loction address", "Canont get Address!");
            locationView.setText(placeholderText);
        }

        locationView.setSelected(true);
        // Runs last, so the label always ends up showing HomeActivity_NEW.currentAddress and
        // replaces whatever geocoding set above.
        locationView.setText(HomeActivity_NEW.currentAddress);
    }

    /**
     * Builds a timemachine request for the stored coordinates at the given Unix-seconds time and
     * queues it on the shared Volley queue. Units are always metric in the URL, so any imperial
     * figures are converted locally. Volley delivers both listeners on the main thread, which lets
     * them update views directly.
     */
    public final void loadHistoricWeather(String timestamp) {
        String url = ApiHost.of("https://api.openweathermap.org") + "/data/2.5/onecall/timemachine?lat=" + latitude + "&lon=" + longitude + "&units=metric&lang=&dt=" + timestamp + "&appid=" + apiKey;
        Log.d("Constraints", "getHistoricWeatherData: " + url);
        JsonObjectRequest historicRequest = new JsonObjectRequest(url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    JsonLogger.log(response, new StringBuilder(" HistoricData ==> onResponse: "), "Constraints");
                    progressDialog.dismiss();
                    String sunrise = "", sunset = "";
                    try {
                        JSONObject currentweatherObj = response
                                .getJSONObject("current");
                        sunrise = currentweatherObj.getString("sunrise");
                        sunset = currentweatherObj.getString("sunset");
                        String finalSunrise = new SimpleDateFormat("hh:mm aa").format(new Date(Long.valueOf(sunrise) * 1000));
                        String finalSunset = new SimpleDateFormat("hh:mm aa").format(new Date(Long.valueOf(sunset) * 1000));
                        // getInt truncates a fractional value, e.g. 21.7 becomes 21, before any
                        // conversion.
                        final int temp = Integer.parseInt(String.valueOf(currentweatherObj.getInt("temp")));
                        final int feels_like = Integer.parseInt(String.valueOf(currentweatherObj.getInt("feels_like")));
                        final double windSpeed = Double.parseDouble(String.valueOf(currentweatherObj.getDouble("wind_speed")));
                        Log.d("temp_metric", "" + temp);
                        final int temp_imperial = (temp * 9 / 5);
                        // Integer arithmetic, e.g. 21 gives 21*9 = 189, then 189/5 = 37, plus 32 =
                        // 69.
                        final int feels_like_imperial = (feels_like * 9 / 5) + 32;
                        // m/s to mph, rounded to two decimals, e.g. 5 m/s × 2.237 = 11.185 shows as
                        // 11.19. The metric branch shows the API string without conversion.
                        final double windSpeedImperial = Math.round(windSpeed * 2.237 * 100) / 100.0;

                        if (units.equals("metric")) {
                            feelsLikeView.setText((getResources().getString(R.string.feelslike) + " : " + feels_like + getResources().getString(R.string.metric_c)));
                            windView.setText((getResources().getString(R.string.wind) + " : " + currentweatherObj.getString("wind_speed") + getResources().getString(R.string.wind_metric_unit)));
                        } else if (units.equals("imperial")) {
                            feelsLikeView.setText((getResources().getString(R.string.feelslike) + " : " + feels_like_imperial + getResources().getString(R.string.imperial_f)));
                            windView.setText((getResources().getString(R.string.wind) + " : " + windSpeedImperial + getResources().getString(R.string.wind_imperial_unit)));
                        }

                        // These labels show the raw metric API strings with fixed unit suffixes,
                        // whatever the units setting.
                        pressureView.setText((getResources().getString(R.string.pressure) + " : " + currentweatherObj.getString("pressure") + getResources().getString(R.string.pressure_units)));
                        uvIndexView.setText((getResources().getString(R.string.uv_index) + " : " + currentweatherObj.getString("uvi")));
                        humidityView.setText((getResources().getString(R.string.humidity) + " : " + currentweatherObj.getString("humidity") + getResources().getString(R.string.humidity_units)));
                        dewPointView.setText((getResources().getString(R.string.dewpoint) + " : " + currentweatherObj.getString("dew_point") + getResources().getString(R.string.dewpoint_units)));
                        cloudCeilingView.setText((getResources().getString(R.string.cloudceiling) + " : " + currentweatherObj.getString("clouds") + "%"));
                        visibilityView.setText((getResources().getString(R.string.visibility) + " : " + currentweatherObj.getString("visibility") + getResources().getString(R.string.visibility_units)));
                        Log.e("currentweatherOBJ : ", currentweatherObj.toString());
                    } catch (JSONException e) {
                        progressDialog.dismiss();
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or HTTP error the dialog is closed and the labels keep their
                // previous text.
                progressDialog.dismiss();
                Log.e("onResponsedata", error.toString());
            }
        });
        VolleySingleton.getInstance(this).addToRequestQueue(historicRequest);
    }

    /**
     * Opens a date picker starting at today. The latest allowed time is one second before now, and
     * the earliest is four days before now, so today and the four days before it can be chosen.
     */
    private void traverseDate() {
        Calendar calender = Calendar.getInstance();
        Calendar calender2 = Calendar.getInstance();
        year = calender.get(Calendar.YEAR);
        month = calender.get(Calendar.MONTH);
        day = calender.get(Calendar.DAY_OF_MONTH);

        // The chosen date is handed to HistoricDateSetListener, which is built with this activity.
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, R.style.datepicker, new HistoricDateSetListener(this), year, month, day);
        calender2.add(Calendar.DATE, -4);
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() - 1000);
        datePickerDialog.getDatePicker().setMinDate(calender2.getTimeInMillis());
        datePickerDialog.show();
    }

    /**
     * Shows a full-screen dialog that cannot be cancelled. Each call builds a new dialog and
     * overwrites the field, so dismiss reaches only the latest one.
     */
    public final void showProgressDialog() {
        progressDialog = new Dialog(this, R.style.mytheme);
        Window window = progressDialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.CENTER);
        progressDialog.setContentView(R.layout.progressdialoglayout);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }


    @Override
    public void onBackPressed() {
        try {
            AdsData adsData = MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition);
            if (adsData.getExitFlowFlag().matches("on")) {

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

    /**
     * Layout click handler for the back arrow, routed through the same back logic.
     */
    public void onBackPressedAction(View view) {
        onBackPressed();
    }
}
