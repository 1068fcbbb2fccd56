/*
 * Binds six text views, then queues one astronomy request for the static home coordinates; the
 * Volley listeners call back into showAstronomy or show a toast. showAstronomy reads the astro
 * object under astronomy and writes each value as received, adding only a percent sign to the
 * illumination.
 */
package radar.accurate.weather.forecast.live.astronomy;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.AstronomyScreenErrorListener;
import app.listeners.AstronomyScreenListener;

import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONException;
import org.json.JSONObject;

import network.ApiHost;
import network.VolleySingleton;
import radar.accurate.weather.forecast.live.R;
import radar.accurate.weather.forecast.live.newUI.HomeActivity_NEW;

/**
 * Sun and moon times, moon phase and illumination of the home screen's position, from the same
 * astronomy service as the home and more-features screens.
 */
public class AstronomyActivity extends AppCompatActivity {

    public TextView sunriseText, sunsetText, moonriseText, moonsetText, moonPhaseText, moonIlluminationText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_astronomy);

        sunriseText = findViewById(R.id.astro_sunrise);
        sunsetText = findViewById(R.id.astro_sunset);
        moonriseText = findViewById(R.id.astro_moonrise);
        moonsetText = findViewById(R.id.astro_moonset);
        moonPhaseText = findViewById(R.id.astro_moon_phase);
        moonIlluminationText = findViewById(R.id.astro_moon_illumination);

        // The coordinates are read from HomeActivity_NEW's static fields when the screen is
        // created, so it shows the place set at that moment.
        String astroUrl = ApiHost.of("https://api.weatherapi.com") + "/v1/astronomy.json?key=YOUR_WEATHERAPI_KEY&q=" + HomeActivity_NEW.latitude + "," + HomeActivity_NEW.longitude;
        // The views must be bound before this line, since the response listener writes into them.
        VolleySingleton.getInstance(this).addToRequestQueue(new JsonObjectRequest(astroUrl, new AstronomyScreenListener(this), new AstronomyScreenErrorListener(this)));
    }

    public void showAstronomy(JSONObject response) {
        try {
            // A missing astronomy or astro object throws JSONException and leads to the same toast
            // as a failed request.
            JSONObject astro = response.getJSONObject("astronomy").getJSONObject("astro");
            sunriseText.setText(astro.getString("sunrise"));
            sunsetText.setText(astro.getString("sunset"));
            moonriseText.setText(astro.getString("moonrise"));
            moonsetText.setText(astro.getString("moonset"));
            // If a later key is missing, the views set before it keep their new text while the
            // rest stay unchanged.
            moonPhaseText.setText(astro.getString("moon_phase"));
            // Example: a moon_illumination of 42 is shown as 42%.
            moonIlluminationText.setText(astro.getString("moon_illumination") + "%");
        } catch (JSONException e) {
            Toast.makeText(getApplicationContext(), R.string.no_astro_data, Toast.LENGTH_SHORT).show();
        }
    }
}
