/*
 * Starts a place search from the home screen's search box once it holds three or more characters,
 * and hides the results recycler for shorter text. Only afterTextChanged does anything.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import radar.accurate.weather.forecast.live.newUI.HomeActivity_NEW;

public class SearchTextWatcher implements TextWatcher {
    public final HomeActivity_NEW homeActivity;

    public SearchTextWatcher(HomeActivity_NEW homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        try {
            if (editable.toString().length() >= 3) {
                homeActivity.placesRecycler.setVisibility(View.VISIBLE);
                // The list is emptied before fetchGeoLocations is called with the full text. For
                // example, "abc" starts a search while "ab" hides the recycler. Any exception is
                // printed and otherwise ignored.
                homeActivity.placesList.clear();
                HomeActivity_NEW.fetchGeoLocations(homeActivity, editable.toString());
            } else {
                homeActivity.placesRecycler.setVisibility(View.GONE);
            }

        }

            catch (Exception e) {
            e.printStackTrace();
        }
    }
}
