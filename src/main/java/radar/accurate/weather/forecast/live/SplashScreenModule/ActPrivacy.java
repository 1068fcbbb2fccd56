/*
 * Shows a fixed layout; it loads nothing and reads no extras, so changes to this screen are made
 * in activity_privacy.
 */
package radar.accurate.weather.forecast.live.SplashScreenModule;

import android.os.Bundle;

import base.BaseActivity;

import radar.accurate.weather.forecast.live.R;

/**
 * The privacy policy screen: the app's own policy text.
 */
public class ActPrivacy extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
    }
}
