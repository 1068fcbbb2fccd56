/*
 * Watches the HistoricForecast search field. Once the text reaches three characters, it shows
 * placesList, clears places and calls HistoricForecast.searchPlaces with the text. Shorter text
 * only hides the list.
 */
package app.weather.screens;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import radar.accurate.weather.forecast.live.openweather.HistoricForecast;

public class HistoricSearchWatcher implements TextWatcher {
    public final HistoricForecast historicForecast;

    public HistoricSearchWatcher(HistoricForecast historicForecast) {
        this.historicForecast = historicForecast;
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override public void afterTextChanged(Editable s) {
        try {
            // "Lo" hides the list and "Lon" starts a search. Every later edit of three or more
            // characters starts another search.
            if (s.toString().length() >= 3) {
                historicForecast.placesList.setVisibility(View.VISIBLE);
                historicForecast.places.clear();
                HistoricForecast.searchPlaces(historicForecast, s.toString());
            } else {
                historicForecast.placesList.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Any exception from the search call is printed and swallowed, so typing never crashes
            // the screen.
            e.printStackTrace();
        }
    }
}
