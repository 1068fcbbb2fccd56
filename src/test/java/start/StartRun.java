/*
 * Drives the app end to end under Robolectric. It starts a WeatherStandInServer, points the app at
 * it and grants location permissions. It then builds each activity the previous one started,
 * pressing forward buttons where they exist, until the home screen appears. There it simulates a
 * location fix, steps the main looper until the temperature and moon phase texts fill, and prints
 * what the screen shows. If an activity starts nothing within the wait, the assertion fails and
 * the run ends.
 */
package start;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import network.ApiHost;
import radar.accurate.weather.forecast.live.R;
import radar.accurate.weather.forecast.live.SplashScreenModule.SplashActivity;
import radar.accurate.weather.forecast.live.newUI.HomeActivity_NEW;
import server.WeatherStandInServer;
import testing.CoordinateGeocoder;

/**
 * Started by StartApp (not a test of the suite): launches SplashActivity, follows each screen the
 * app opens until the home screen (pressing the onboarding screens' forward buttons), gives it a
 * location fix and prints what it shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CoordinateGeocoder.class)
public class StartRun {
    @Test
    public void runToHome() throws Exception {
        WeatherStandInServer server = WeatherStandInServer.start(0);
        // This is set before the first activity is built, so any code that reads ApiHost.PROPERTY
        // already sees the server's address.
        System.setProperty(ApiHost.PROPERTY, server.url());
        System.out.println("Stand-in server: " + server.url());
        // Both permissions are granted up front, so location permission checks pass from the first
        // screen on.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);

        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        while (!(screen instanceof HomeActivity_NEW)) {
            // An onboarding screen starts nothing by itself: press its forward button.
            for (int forward : new int[]{R.id.iv_letsgo, R.id.iv_next, R.id.iv_start}) {
                // A screen without a given button gets null here and skips it; all three ids are
                // tried on each pass.
                if (screen.findViewById(forward) != null) {
                    screen.findViewById(forward).performClick();
                }
            }
            // Runs up to 300 rounds. Each round sleeps 20 ms of real time and advances the main
            // looper clock by 100 ms, so at most about 6 s of wall time and 30 s of looper time.
            // Peek leaves the recorded start in place for getNextStartedActivity below.
            for (int i = 0; i < 300 && shadowOf(screen).peekNextStartedActivity() == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            Intent next = shadowOf(screen).getNextStartedActivity();
            assertNotNull("no screen followed " + screen.getClass().getSimpleName(), next);
            // The recorded Intent is passed on, so the next activity gets the same extras the app
            // put into it.
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            System.out.println("Screen: " + screen.getClass().getSimpleName());
        }

        HomeActivity_NEW home = (HomeActivity_NEW) screen;
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(51.507);
        fix.setLongitude(-0.128);
        fix.setTime(System.currentTimeMillis());
        System.out.println("Location fix: 51.507, -0.128");
        shadowOf((LocationManager) home.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // idle() runs only the tasks already due, without moving the clock. The loop ends when
        // both texts are non-empty or after 500 rounds (about 10 s), and the values are printed
        // either way.
        for (int i = 0; i < 500 && (home.temperatureText.length() == 0 || home.moonPhaseText.length() == 0); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("Home shows:");
        System.out.println("  address:     " + home.currentAddressText.getText());
        System.out.println("  temperature: " + home.temperatureText.getText());
        System.out.println("  wind:        " + home.windText.getText());
        System.out.println("  sunrise:     " + home.sunriseText.getText());
        System.out.println("  sunset:      " + home.sunsetText.getText());
        System.out.println("  moon phase:  " + home.moonPhaseText.getText());
        // This is reached only if nothing above threw.
        server.stop();
    }
}
