/*
 * Shows a list of daily forecasts received through the launching intent and lets the user switch
 * the list between metric and imperial units. The unit choice is read from the "shared_prefs" file
 * under the "units" key at startup and written back whenever a toggle is tapped, so it carries
 * over to the next launch. Each change builds a new DailyAdapter with the chosen unit string
 * rather than updating the existing one. Back navigation uses the same ad-gated finish as the
 * other screens.
 */
package radar.accurate.weather.forecast.live.openweather;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.forecast.adapters.DailyAdapter;

import base.BaseActivity;

import com.mlsdev.animatedrv.AnimatedRecyclerView;

import java.util.List;

import radar.accurate.weather.forecast.live.R;
import radar.accurate.weather.forecast.live.SplashAds.adsmodule.AdsKeyConstant;
import radar.accurate.weather.forecast.live.SplashAds.adsmodule.OldAds.OldInterstitial;
import radar.accurate.weather.forecast.live.SplashAds.adsmodule.OldAds.OnInterstitialAdsClose;
import radar.accurate.weather.forecast.live.SplashAds.retrofit.MyAppConstant;
import radar.accurate.weather.forecast.live.SplashAds.retrofit.model.AdsData;
import radar.accurate.weather.forecast.live.weathermodel.DailyModelClass;

/**
 * All state lives in public fields that onCreate sets and the two click listeners reassign.
 */
public class DailyActivity extends BaseActivity {

    public DailyAdapter adapter;
    public RecyclerView recyclerView;
    public List<DailyModelClass> dailyModels;
    public TextView milesUnitsText;
    public TextView kmphUnitsText;
    public String units;
    /**
     * This starting value is used only for the first adapter in onCreate and is overwritten by the
     * preference branch right after.
     */
    public String unitSystem ="metric";
    public SharedPreferences prefs;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_daily);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar1);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        prefs = getSharedPreferences("shared_prefs", MODE_PRIVATE);
        // With no saved value the default is "imperial", and every value other than exactly
        // "metric" takes the imperial branch below.
        units = prefs.getString("units", "imperial");
        Log. e("UNITS",units);

        // The native ad card is hidden unconditionally on this screen.
        CardView cardView = (CardView) findViewById(R.id.admob_native_card);
        cardView.setVisibility(View.GONE);
        milesUnitsText = (TextView) findViewById(R.id.tv_milesunits);
        kmphUnitsText = (TextView) findViewById(R.id.tv_kmphUnits);
        // The view is declared as AnimatedRecyclerView in the layout, which is where the layout
        // animation triggered by scheduleLayoutAnimation comes from.
        recyclerView = (AnimatedRecyclerView) findViewById(R.id.dailydata_rv);
        // This is an unchecked cast of the Serializable extra stored under "name". If the extra is
        // absent, null is passed on to the adapter.
        dailyModels = (List<DailyModelClass>) getIntent().getSerializableExtra("name");
        Log.e("DATA :", "" + dailyModels);

        // This first adapter is replaced in the branch below, which also installs the vertical
        // LinearLayoutManager.
        adapter = new DailyAdapter(DailyActivity.this, dailyModels,unitSystem);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();

        // For metric, the left toggle (milesUnitsText) gets the filled leftcurve drawable and the
        // right toggle gets the outlined one; the imperial branch reverses this.
        if(units.equals("metric")){
            milesUnitsText.setBackgroundResource(R.drawable.leftcurve);
            kmphUnitsText.setBackgroundResource(R.drawable.white_curved_right_line_bg_small_radius);
            unitSystem ="metric";
            adapter = new DailyAdapter(DailyActivity.this, dailyModels,"metric");
            recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
        else {
            milesUnitsText.setBackgroundResource(R.drawable.white_curved_left_line_bg_small_radius);
            kmphUnitsText.setBackgroundResource(R.drawable.rightcurve);
            unitSystem ="imperial";
            adapter = new DailyAdapter(DailyActivity.this, dailyModels,"imperial");
            recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
        // The left toggle selects metric. It rebuilds the adapter with "metric" and then saves the
        // choice.
        milesUnitsText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                milesUnitsText.setBackgroundResource(R.drawable.leftcurve);
                kmphUnitsText.setBackgroundResource(R.drawable.white_curved_right_line_bg_small_radius);
                unitSystem ="metric";
                adapter = new DailyAdapter(DailyActivity.this, dailyModels,"metric");
                recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
                recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                // apply writes the preference asynchronously, and the value read at startup on the
                // next launch will be "metric".
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("units","metric");
                editor.apply();
            }
        });
        // The right toggle does the same for "imperial", so tapping either toggle again just
        // rebuilds the same list.
        kmphUnitsText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                milesUnitsText.setBackgroundResource(R.drawable.white_curved_left_line_bg_small_radius);
                kmphUnitsText.setBackgroundResource(R.drawable.rightcurve);
                unitSystem="imperial";
                adapter = new DailyAdapter(DailyActivity.this, dailyModels,"imperial");
                recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
                recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("units","imperial");
                editor.apply();

            }
        });

    }


    /**
     * The toolbar home arrow is sent through onBackPressed so that it also gets the ad check.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }


    public void onBackPressed() {
        try {
            AdsData adsData = MyAppConstant.getSharedPrefAdsData().getAdsData().get(AdsKeyConstant.adsIdPosition);
            // Same rule as the air-quality screen: only an exact "on" flag shows the interstitial
            // and defers finish to its close callback, and any exception while reading the ad data
            // finishes at once.
            if (adsData.getExitFlowFlag().matches("on")) {
                OldInterstitial.loadShowFullScreenAds(DailyActivity.this, new OnInterstitialAdsClose() {
                    @Override
                    public void onAdsClose() {
                        finish();
                    }
                });
            } else {
                finish();
            }
        }
        catch (Exception e){
            finish();
        }
    }
}
