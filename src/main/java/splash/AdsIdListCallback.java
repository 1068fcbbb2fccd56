/*
 * Both outcomes of the Retrofit call end in the same private step, loadAds, so any answer, good or
 * bad, moves the splash on. Only a successful response that has a body replaces the stored
 * preference. The held SplashActivity is checked when the posted task runs, not when the answer
 * arrives.
 */
package splash;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.pixplicity.easyprefs.library.Prefs;

import radar.accurate.weather.forecast.live.SplashAds.adsmodule.AdsKeyConstant;
import radar.accurate.weather.forecast.live.SplashAds.retrofit.model.Ads;
import radar.accurate.weather.forecast.live.SplashScreenModule.SplashActivity;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Stores the fetched ads config as JSON under STORED_ADSID, then lets the splash load its ads; a
 * failed fetch (no answer, an HTTP error or no body) goes on with whatever config is stored.
 * loadAds runs on the main thread, whichever thread the answer comes on, unless the splash has
 * been closed by then.
 */
public class AdsIdListCallback implements Callback<Ads> {
    /**
     * Held for the callback's whole life and read only inside the task posted to the main thread.
     */
    public final SplashActivity activity;

    public AdsIdListCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<Ads> call, Response<Ads> response) {
        // A 2xx answer with no body, such as a 204, is treated like a failure, so any config
        // stored earlier stays as it was.
        if (response.isSuccessful() && response.body() != null) {
            Prefs.putString(AdsKeyConstant.STORED_ADSID, new Gson().toJson(response.body()));
        }
        // Runs whether or not the preference was written, so the splash never waits on a second
        // fetch.
        loadAds();
    }

    @Override
    public void onFailure(Call<Ads> call, Throwable t) {
        loadAds();
    }

    private void loadAds() {
        // A new main-looper Handler is made on each call. Posting always queues the task, even
        // when the answer already arrives on the main thread, so activity.loadAds never runs
        // inline here.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!activity.isFinishing()) {
                    activity.loadAds();
                }
            }
        });
    }
}
