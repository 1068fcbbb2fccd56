/*
 * Sets the toolbar as the action bar so its up arrow arrives as android.R.id.home, which
 * onOptionsItemSelected sends down the normal back path. The list from the intent and the unit
 * string go straight to HourlyAdapter.
 */
package radar.accurate.weather.forecast.live.openweather;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.forecast.adapters.HourlyAdapter;

import base.BaseActivity;

import java.util.List;

import radar.accurate.weather.forecast.live.R;
import radar.accurate.weather.forecast.live.weathermodel.HourlyModelClass;

/**
 * Lists the hourly forecast passed under the "name" extra, in the units saved in "shared_prefs".
 */
public class HourActivityNew extends BaseActivity {

    public RecyclerView recyclerView;
    public List<HourlyModelClass> hourlyModels;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hour_new);
        Toolbar toolbar = findViewById(R.id.toolbar1);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Falls back to "imperial" only if the key is missing. HomeActivity_NEW writes the key in
        // its onCreate, so after that screen has run, the stored choice is always used.
        String units = getSharedPreferences("shared_prefs", MODE_PRIVATE).getString("units", "imperial");
        // Unchecked cast of the "name" extra; it is null when the extra is absent and is passed to
        // the adapter as it is.
        hourlyModels = (List<HourlyModelClass>) getIntent().getSerializableExtra("name");
        recyclerView = findViewById(R.id.hourly_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(new HourlyAdapter(this, hourlyModels, units));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Treats the up arrow exactly like the back button.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
