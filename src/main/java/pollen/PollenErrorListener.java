/*
 * Handles a failed Volley pollen request for PollenHomeActivity by dismissing its loading dialog,
 * showing the no_data toast, starting HomeActivity_NEW with clear-task and clear-top flags, and
 * logging the error message. PollenResponseListener repeats these recovery steps when the response
 * JSON cannot be parsed.
 */
package pollen;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import radar.accurate.weather.forecast.live.R;
import radar.accurate.weather.forecast.live.newUI.HomeActivity_NEW;
import radar.accurate.weather.forecast.live.newUI.pollen.PollenHomeActivity;

public class PollenErrorListener implements Response.ErrorListener {
    public final PollenHomeActivity activity;

    public PollenErrorListener(PollenHomeActivity pollenHomeActivity) {
        this.activity = pollenHomeActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.activity.loadingDialog.dismiss();
        Toast.makeText(this.activity.getApplicationContext(), this.activity.getResources().getString(R.string.no_data), Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(this.activity, HomeActivity_NEW.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.activity.startActivity(intent);
        Log.d("TAG", "onErrorResponse: " + error.getMessage());
    }
}
