/*
 * Shows pollen levels for the user's position in two network steps. onCreate builds a fullscreen
 * screen with a read-only 0–5 seek bar and value and description text for grass, mold, weed and
 * tree, then shows a blocking loading dialog. It then asks AccuWeather for the location key at
 * HomeActivity_NEW's static latitude and longitude. A key in the reply goes to requestPollenData,
 * which queues a one-day forecast request whose listeners are handed this activity. A parse
 * failure or network error dismisses the dialog, shows a message and returns to HomeActivity_NEW.
 */
package radar.accurate.weather.forecast.live.newUI.pollen;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.warkiz.widget.IndicatorSeekBar;

import java.util.ArrayList;
import java.util.List;

import network.ApiHost;
import network.VolleySingleton;

import org.json.JSONException;
import org.json.JSONObject;

import pollen.PollenErrorListener;
import pollen.PollenResponseListener;

import radar.accurate.weather.forecast.live.R;
import radar.accurate.weather.forecast.live.newUI.HomeActivity_NEW;
import radar.accurate.weather.forecast.live.weathermodel.PollenModelClass;

@SuppressLint("WrongConstant")
public class PollenHomeActivity extends AppCompatActivity implements View.OnTouchListener {
    /**
     * Public, so any code handed this activity, as requestPollenData's listeners are, can reach
     * these views.
     */
    public IndicatorSeekBar grassSeekBar;
    public TextView grassValue, grassDesc;
    public TextView moldValue, moldDesc;
    public TextView weedValue, weedDesc;
    public TextView treeValue, treeDesc;
    public Dialog loadingDialog;
    public List<PollenModelClass> pollenModels;

    public PollenHomeActivity() {
        new ArrayList<>();
    }

    @Override
    public void onBackPressed() {
        BackPressHandler.handleBackPress(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Requested ahead of setContentView, because Android rejects window features asked for
        // after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_pollen_home);
        Toast.makeText(PollenHomeActivity.this, ".......", Toast.LENGTH_SHORT).show();
        grassSeekBar = findViewById(R.id.sb_single_grass);
        grassSeekBar.setIndicatorTextFormat("0");
        grassSeekBar.setProgress(3f);
        // The listener is this activity's onTouch, so the user can't drag the bar and its value
        // changes only through code.
        grassSeekBar.setOnTouchListener(this);
        grassSeekBar.setMin(0f);
        grassSeekBar.setMax(5f);

        grassValue = findViewById(R.id.grass_value);
        grassDesc = findViewById(R.id.grass_desc);

        moldValue = findViewById(R.id.mold_value);
        moldDesc = findViewById(R.id.mold_desc);

        weedValue = findViewById(R.id.weed_value);
        weedDesc = findViewById(R.id.weed_desc);

        treeValue = findViewById(R.id.tree_value);
        treeDesc = findViewById(R.id.tree_desc);
        // The dialog fills the screen and can't be cancelled with back, so it blocks the screen
        // until an error path or onDestroy dismisses it; the success path in this class leaves it
        // showing.
        loadingDialog = new Dialog(PollenHomeActivity.this, R.style.mytheme);
        Window window = loadingDialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.CENTER);
        loadingDialog.setContentView(R.layout.progressdialoglayout);
        loadingDialog.setCancelable(false);
        loadingDialog.show();

        // %2C is an encoded comma, so q reads latitude,longitude; for 12.5 and 77.6 it becomes
        // q=12.5%2C77.6.
        String url = ApiHost.of("http://dataservice.accuweather.com") + "/locations/v1/cities/geoposition/search?apikey=YOUR_ACCUWEATHER_API_KEY&q=" + HomeActivity_NEW.latitude + "%2C" + HomeActivity_NEW.longitude + "&details=true";

        VolleySingleton.getInstance(this).addToRequestQueue(new JsonObjectRequest(url, new Response.Listener<JSONObject>() {
            @SuppressLint("WrongConstant")
            @Override
            public void onResponse(JSONObject response) {
                // A null reply does nothing, and the dialog stays up.
                if (response != null) {
                    try {
                        // getString throws JSONException when Key is absent, so a reply without a
                        // key takes the catch path below.
                        String locationKey = response.getString("Key");
                        if (locationKey != null) {
                            requestPollenData(PollenHomeActivity.this, locationKey);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        loadingDialog.dismiss();
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                        // setFlags replaces any existing flags and addFlags then adds to them, so
                        // the intent carries both clear-task and clear-top.
                        Intent intent = new Intent(PollenHomeActivity.this, HomeActivity_NEW.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);

                    }

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or HTTP failure leaves the same way as a parse failure, but with the
                // no_pollen_data message.
                loadingDialog.dismiss();
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_pollen_data), Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(PollenHomeActivity.this, HomeActivity_NEW.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

            }
        }));

    }

    /**
     * The public void (View) shape fits a layout onClick attribute, so an on-screen back button
     * and the system back key share one path.
     */
    public void onBackPressedAction(View view) {
        onBackPressed();
    }

    /**
     * Static and given the activity explicitly; the location reply calls it with the Key string.
     * It only queues the request and leaves the reply to PollenResponseListener and
     * PollenErrorListener.
     */
    public static void requestPollenData(PollenHomeActivity activity, String locationKey) {

        //pollen

        String url = ApiHost.of("http://dataservice.accuweather.com") + "/forecasts/v1/daily/1day/" + locationKey + "?apikey=YOUR_ACCUWEATHER_API_KEY&details=true";

        Log.d("TAG", "requestPollenData: " + locationKey);
        VolleySingleton.getInstance(activity).addToRequestQueue(new JsonObjectRequest(url, new PollenResponseListener(activity), new PollenErrorListener(activity)));

    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Dismissing a still-visible dialog here keeps it from outliving its activity's window.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    // Consumes all touches so the seek bar stays read-only
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
