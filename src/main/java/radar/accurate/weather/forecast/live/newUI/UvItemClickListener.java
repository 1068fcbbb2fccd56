/*
 * Handles a tap on one hourly UV card. It shows an interstitial and, only once that closes, copies
 * the card's time and UV value into UvIndex's header, marks the card as selected, redraws the list
 * and recolours the header. The time is the string formatted at bind time, and the UV value is
 * re-read from the adapter's list at this index.
 */
package radar.accurate.weather.forecast.live.newUI;

import android.view.View;

import radar.accurate.weather.forecast.live.SplashAds.adsmodule.OldAds.OldInterstitial;
import radar.accurate.weather.forecast.live.SplashAds.adsmodule.OldAds.OnInterstitialAdsClose;

public class UvItemClickListener implements View.OnClickListener {
    public final UvIndex.HourlyAdapter adapter;
    public final String time;
    public final int index;

    public UvItemClickListener(UvIndex.HourlyAdapter adapter, String time, int index) {
        this.adapter = adapter;
        this.time = time;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        OldInterstitial.loadShowFullScreenAds(adapter.activity, new OnInterstitialAdsClose() {
            @Override
            public void onAdsClose() {
                adapter.activity.timeTextView.setText(time);
                adapter.activity.uvIndexTextView.setText(String.valueOf(adapter.hourlyList.get(index).getHourlyUVI()));
                adapter.selectedPosition = index;
                // Rebinds every card so the previously selected one drops its orange highlight.
                adapter.notifyDataSetChanged();
                adapter.activity.updateUvColor();
            }
        });
    }
}
