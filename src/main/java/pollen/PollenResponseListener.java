/*
 * Parses a Volley JSON pollen forecast into PollenModelClass entries on PollenHomeActivity and
 * fills its grass, mold, weed and tree views. The response is cast to JSONObject, and each entry
 * of every DailyForecasts day's AirAndPollen array becomes one model appended to a fresh
 * activity.pollenModels list. The views then read fixed positions of that list. A JSONException
 * from a missing key or a wrong value type triggers the same recovery as PollenErrorListener:
 * dismiss the dialog, toast no_data and return to HomeActivity_NEW.
 */
package pollen;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

import radar.accurate.weather.forecast.live.R;
import radar.accurate.weather.forecast.live.newUI.HomeActivity_NEW;
import radar.accurate.weather.forecast.live.newUI.pollen.PollenHomeActivity;
import radar.accurate.weather.forecast.live.weathermodel.PollenModelClass;

public class PollenResponseListener implements Response.Listener {
    public final PollenHomeActivity activity;

    public PollenResponseListener(PollenHomeActivity pollenHomeActivity) {
        this.activity = pollenHomeActivity;
    }

    @Override
    public void onResponse(Object response) {
        try {
            JSONObject json = (JSONObject) response;
            // The dialog is dismissed before parsing starts, so a later parse failure dismisses it
            // a second time in the catch block.
            this.activity.loadingDialog.dismiss();
            JSONArray days = json.getJSONArray("DailyForecasts");
            // A new list replaces any earlier results, so entries from a previous response are not
            // mixed in, while all days of this response accumulate into the one list.
            this.activity.pollenModels = new ArrayList<>();
            for (int i = 0; i < days.length(); i++) {
                JSONArray airAndPollen = days.getJSONObject(i).getJSONArray("AirAndPollen");
                for (int j = 0; j < airAndPollen.length(); j++) {
                    PollenModelClass pollenModel = new PollenModelClass();
                    JSONObject pollenObject = airAndPollen.getJSONObject(j);
                    pollenModel.setPollenName(pollenObject.getString("Name"));
                    pollenModel.setPollenValue(pollenObject.getInt("Value"));
                    pollenModel.setPollenCondition(pollenObject.getString("Category"));
                    // Value drives the seek bar, while CategoryValue is shown as a score out of 5.
                    pollenModel.setPollencategoryValue(pollenObject.getInt("CategoryValue"));
                    this.activity.pollenModels.add(pollenModel);
                }
                this.activity.grassSeekBar.setProgress(this.activity.pollenModels.get(1).getPollenValue());
                // Positions 1 to 4 are read after each day's entries are appended, and position 0
                // is not displayed. For example, a model named N with CategoryValue 3 is shown as
                // "N 3/5".
                this.activity.grassValue.setText(this.activity.pollenModels.get(1).getPollenName() + " " + this.activity.pollenModels.get(1).getPollencategoryValue() + "/5");
                this.activity.moldValue.setText(this.activity.pollenModels.get(2).getPollenName() + " " + this.activity.pollenModels.get(2).getPollencategoryValue() + "/5");
                this.activity.weedValue.setText(this.activity.pollenModels.get(3).getPollenName() + " " + this.activity.pollenModels.get(3).getPollencategoryValue() + "/5");
                this.activity.treeValue.setText(this.activity.pollenModels.get(4).getPollenName() + " " + this.activity.pollenModels.get(4).getPollencategoryValue() + "/5");
                this.activity.grassDesc.setText(this.activity.pollenModels.get(1).getPollenCondition());
                this.activity.moldDesc.setText(this.activity.pollenModels.get(2).getPollenCondition());
                this.activity.weedDesc.setText(this.activity.pollenModels.get(3).getPollenCondition());
                this.activity.treeDesc.setText(this.activity.pollenModels.get(4).getPollenCondition());
                Log.d("TAG", "PollenModelClassonResponse: " + this.activity.pollenModels.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
            this.activity.loadingDialog.dismiss();
            Toast.makeText(this.activity.getApplicationContext(), this.activity.getResources().getString(R.string.no_data), Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(this.activity, HomeActivity_NEW.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.activity.startActivity(intent);
        }
    }
}
