/*
 * Activity-bound dialog that inflates the ads progress layout and sets its message when
 * constructed; callers show and dismiss it themselves.
 */
package radar.accurate.weather.forecast.live.SplashAds.adsmodule;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import radar.accurate.weather.forecast.live.R;

/**
 * Modal dialog with a spinner and the given text, shown while an ad loads.
 */
public class CustomProgressDialog extends Dialog {
    public CustomProgressDialog(Activity activity, String text) {
        super(activity);
        // setContentView must come before findViewById, which searches the inflated layout.
        setContentView(R.layout.ads_progress_dialog);
        ((TextView) findViewById(R.id.ads_progress_text)).setText(text);
    }
}
