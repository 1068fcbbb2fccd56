/*
 * Swaps the home screen's theme toggle background as its checked state changes: unchecked shows
 * ic_toggle_day and checked shows ic_toggle_night. Only the drawable changes; no theme or
 * preference is set here.
 */
package app.listeners;

import android.widget.CompoundButton;

import radar.accurate.weather.forecast.live.R;
import radar.accurate.weather.forecast.live.newUI.HomeActivity_NEW;

public class DayNightToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final HomeActivity_NEW homeActivity;

    public DayNightToggleListener(HomeActivity_NEW homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!isChecked) {
            homeActivity.themeToggle.setBackgroundResource(R.drawable.ic_toggle_day);
        } else {
            homeActivity.themeToggle.setBackgroundResource(R.drawable.ic_toggle_night);
        }

    }
}
