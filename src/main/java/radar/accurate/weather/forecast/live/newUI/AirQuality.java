/*
 * Full-screen air pollution screen: onCreate hides the title and the status bar, binds the summary
 * views, the background view and eight pollutant text views, shows a blocking progress dialog and
 * queues one pollution request. From then on the listeners fill or close the screen.
 */
package radar.accurate.weather.forecast.live.newUI;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.android.volley.toolbox.JsonObjectRequest;

import app.listeners.AirQualityErrorListener;
import app.listeners.AirQualityResponseListener;

import base.BaseActivity;

import network.ApiHost;
import network.VolleySingleton;

import radar.accurate.weather.forecast.live.R;

/**
 * Air pollution at the home position (HomeActivity_NEW.latitude/longitude). The listeners fill the
 * views; an error toasts and returns home.
 */
public class AirQuality extends BaseActivity {
    public Dialog progressDialog;
    public TextView aqiText, aqiDescText, airQualityText;
    /**
     * One view per pollutant; the response listener writes into them, so they must all be bound
     * before the request is queued.
     */
    public TextView coText, noText, no2Text, o3Text, so2Text, pm2Text, pm10Text, nh3Text;
    public View viewBg;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must be called before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_air_quality_new);
        aqiText = findViewById(R.id.aqi_text);
        aqiDescText = findViewById(R.id.aqi_desc_text);
        airQualityText = findViewById(R.id.air_quality_text);
        viewBg = findViewById(R.id.view_bg);
        coText = findViewById(R.id.air_qua_co);
        noText = findViewById(R.id.air_qua_no);
        no2Text = findViewById(R.id.air_qua_no2);
        o3Text = findViewById(R.id.air_qua_o3);
        so2Text = findViewById(R.id.air_qua_so2);
        pm2Text = findViewById(R.id.air_qua_pm2);
        pm10Text = findViewById(R.id.air_qua_pm10);
        nh3Text = findViewById(R.id.air_qua_nh3);

        // Both listeners dismiss this dialog, so it is shown before the request starts.
        progressDialog = new Dialog(this, R.style.mytheme);
        Window window = progressDialog.getWindow();
        // Full-window size, so the loading dialog covers the whole screen.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.CENTER);
        progressDialog.setContentView(R.layout.progressdialoglayout);
        // Not cancelable, so Back cannot close it; only the listeners can.
        progressDialog.setCancelable(false);
        progressDialog.show();

        // The coordinates come from HomeActivity_NEW's static fields at creation time; ApiHost can
        // send the request to another host.
        String url = ApiHost.of("https://api.openweathermap.org") + "/data/2.5/air_pollution?lat=" + HomeActivity_NEW.latitude
                + "&lon=" + HomeActivity_NEW.longitude + "&appid=YOUR_OPENWEATHERMAP_API_KEY";
        VolleySingleton.getInstance(this).addToRequestQueue(new JsonObjectRequest(url,
                new AirQualityResponseListener(this), new AirQualityErrorListener(this)));
    }
}
