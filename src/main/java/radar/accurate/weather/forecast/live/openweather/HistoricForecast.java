/*
 * Shows one past moment's conditions at a coordinate pair. onCreate wires the views, the city
 * search and the date picker, then opens the progress dialog and fetches the weather at unixTime.
 * fetchHistoricWeather both records the time and fills the six views. searchPlaces feeds the place
 * list through the Historic* listeners, and a row tap goes to HistoricLocationClickListener.
 * showProgressDialog must run before any fetch, because both response paths dismiss
 * progressDialog.
 */
package radar.accurate.weather.forecast.live.openweather;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;

import app.weather.screens.HistoricDateSetListener;
import app.weather.screens.HistoricPlacesErrorListener;
import app.weather.screens.HistoricPlacesResponseListener;
import app.weather.screens.HistoricSearchWatcher;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import network.ApiHost;
import network.VolleySingleton;

import org.json.JSONException;
import org.json.JSONObject;

import radar.accurate.weather.forecast.live.R;
import radar.accurate.weather.forecast.live.weathermodel.PlacesModelClasses;

/**
 * Weather of a past day (OpenWeather timemachine) for the home position or a searched city.
 * HistoricDateSetListener keeps the picked month in cityName, the day in label and the date text
 * in searchText.
 */
public class HistoricForecast extends BaseActivity {

    /**
     * Copied from the home screen's static position when this activity object is created; later
     * changes to those statics do not reach it.
     */
    public double latitude = OpenWeatherHomeActivity.latitude, longitude = OpenWeatherHomeActivity.longitude;
    /**
     * Now in seconds minus 720, which is twelve minutes ago. A clock at 1,000,000,000,000 ms gives
     * 999,999,280.
     */
    public String unixTime = String.valueOf(System.currentTimeMillis() / 1000 - 12 * 60);
    public String cityName, label, searchText;
    public TextView dateView, date_view, cityView;
    public TextView tempView, feelsLikeView, windView, pressureView, humidityView, uvIndexView;
    public RecyclerView placesList;
    public List<PlacesModelClasses> places = new ArrayList<>();
    public Dialog progressDialog;
    public String apiKey = "YOUR_OPENWEATHER_API_KEY";

    /**
     * Same direct-geocoding lookup as the home screen, at most 10 matches, with results handled by
     * the Historic listeners.
     */
    public static void searchPlaces(HistoricForecast activity, String query) {
        String url = ApiHost.of("https://api.openweathermap.org") + "/geo/1.0/direct?q=" + query + "&limit=10&appid=" + activity.apiKey;
        VolleySingleton.getInstance(activity).addToRequestQueue(new JsonArrayRequest(url,
                new HistoricPlacesResponseListener(activity), new HistoricPlacesErrorListener(activity)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_historic_forecast);
        cityView = findViewById(R.id.city_text);
        dateView = findViewById(R.id.date_text);
        date_view = findViewById(R.id.date_view);
        tempView = findViewById(R.id.historic_temp);
        feelsLikeView = findViewById(R.id.historic_feels_like);
        windView = findViewById(R.id.historic_wind);
        pressureView = findViewById(R.id.historic_pressure);
        humidityView = findViewById(R.id.historic_humidity);
        uvIndexView = findViewById(R.id.historic_uvi);
        placesList = findViewById(R.id.places_recycle);
        placesList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        ((EditText) findViewById(R.id.search_city)).addTextChangedListener(new HistoricSearchWatcher(this));
        // Starts with the home screen's last address until another place is chosen.
        cityView.setText(OpenWeatherHomeActivity.lastAddress);

        // The picker offers the last four days up to now, as the timemachine answers only those.
        dateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar now = Calendar.getInstance();
                DatePickerDialog picker = new DatePickerDialog(HistoricForecast.this, R.style.datepicker, new HistoricDateSetListener(HistoricForecast.this),
                        now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
                // The maximum is one second before now, so the future cannot be picked.
                picker.getDatePicker().setMaxDate(System.currentTimeMillis() - 1000);
                // Moves the same Calendar back four days after the initial date has already been
                // read from it, so the picker opens on today.
                now.add(Calendar.DATE, -4);
                picker.getDatePicker().setMinDate(now.getTimeInMillis());
                picker.show();
            }
        });

        // The dialog must exist first, because fetchHistoricWeather's callbacks dismiss it.
        showProgressDialog();
        fetchHistoricWeather(unixTime);
    }

    /**
     * Builds a new dialog on each call and replaces the reference, so only the latest one is
     * dismissed by the callbacks.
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

    /**
     * Fetches and shows the weather at the given Unix time (seconds), which later place picks reuse.
     */
    public final void fetchHistoricWeather(String time) {
        unixTime = time;
        // Always requests metric units with an empty lang, which matches the Celsius and metric
        // wind strings used below.
        String url = ApiHost.of("https://api.openweathermap.org") + "/data/2.5/onecall/timemachine?lat=" + latitude + "&lon=" + longitude
                + "&units=metric&lang=&dt=" + time + "&appid=" + apiKey;
        VolleySingleton.getInstance(this).addToRequestQueue(new JsonObjectRequest(url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Dismissed before parsing, so a JSONException still clears the dialog.
                progressDialog.dismiss();
                try {
                    JSONObject current = response.getJSONObject("current");
                    tempView.setText(current.getInt("temp") + getString(R.string.metric_c));
                    feelsLikeView.setText(getString(R.string.ow_feels_like) + ": " + current.getInt("feels_like") + getString(R.string.metric_c));
                    // Wind speed and UV index are shown exactly as the JSON gives them, while
                    // temperatures are truncated by getInt.
                    windView.setText(getString(R.string.wind) + ": " + current.getString("wind_speed") + " " + getString(R.string.wind_metric_unit));
                    pressureView.setText(getString(R.string.pressure) + ": " + current.getInt("pressure") + " mb");
                    humidityView.setText(getString(R.string.humidity) + ": " + current.getInt("humidity") + "%");
                    uvIndexView.setText(getString(R.string.ow_uvindex) + ": " + current.getString("uvi"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On error the dialog is dismissed and the views keep their earlier values.
                progressDialog.dismiss();
            }
        }));
    }

    /**
     * Lists the places found; a tap fetches that place's weather for unixTime.
     */
    public class PlacesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final HistoricForecast outer;
        public final List<PlacesModelClasses> places;

        public PlacesAdapter(HistoricForecast outer, List<PlacesModelClasses> places) {
            this.outer = outer;
            this.places = places;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(outer).inflate(R.layout.place_text_layout, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView.findViewById(R.id.place_name)).setText(places.get(position).getPlaceName());
            ((TextView) holder.itemView.findViewById(R.id.place_details)).setText(places.get(position).getCountryName());
            // The click is set on the place_card view inside the row, not on the whole item view.
            holder.itemView.findViewById(R.id.place_card).setOnClickListener(new HistoricLocationClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            // places is final and assigned once, by the constructor.
            return places.size();
        }
    }
}
