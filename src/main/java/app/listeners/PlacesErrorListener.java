package app.listeners;

import r2.q_2;
import r2.u_2;

import radar.accurate.weather.forecast.live.newUI.HomeActivity_NEW;

public class PlacesErrorListener implements q_2.a_2 {
    public final HomeActivity_NEW homeActivity;

    public PlacesErrorListener(HomeActivity_NEW homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void a(u_2 error) {
        // On a failed place lookup only the progress dialog is closed; the list is left as it was.
        homeActivity.progressDialog.dismiss();
    }
}
