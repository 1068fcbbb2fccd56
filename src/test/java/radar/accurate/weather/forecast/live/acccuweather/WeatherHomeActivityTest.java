/*
 * Runs WeatherHomeActivity against a fresh WeatherStandInServer for each test, with its address
 * passed in through the ApiHost system property, and feeds GPS fixes through Robolectric's
 * ShadowLocationManager. fix simulates a location, then polls by sleeping for the network and
 * draining the main looper until the drawer's first child shows the expected place, so a lookup is
 * judged by its visible result. fixWithNoNetwork points the host at an unused loopback port and
 * waits for the loading dialog to close. Further tests cover the permission request and that
 * closing the screen drops the GPS request.
 */
package radar.accurate.weather.forecast.live.acccuweather;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import network.ApiHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;

import server.WeatherStandInServer;

@RunWith(RobolectricTestRunner.class)
public class WeatherHomeActivityTest {
    WeatherStandInServer server;

    @Before
    public void startServer() {
        server = WeatherStandInServer.start(0);
        System.setProperty(ApiHost.PROPERTY, server.url());
    }

    @After
    public void stopServer() {
        System.clearProperty(ApiHost.PROPERTY);
        server.stop();
    }

    static TextView title(WeatherHomeActivity activity) {
        // The place name is read from the drawer's first child cast to TextView, so every test
        // depends on that child staying a TextView in first place.
        return (TextView) activity.navigationDrawer.getChildAt(0);
    }

    static void simulate(ShadowLocationManager locations, double lat, double lon) {
        // GPS provider, the same provider whose requests closingStopsLocationUpdates inspects.
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        locations.simulateLocation(location);
    }

    static void fix(ShadowLocationManager locations, WeatherHomeActivity activity, double lat, double lon, String place) throws Exception {
        simulate(locations, lat, lon);
        // Up to 500 rounds of 20 ms, about 10 s. The loop stops without failing, so the caller's
        // own assertion reports a lookup that never arrived.
        for (int i = 0; i < 500 && !place.contentEquals(title(activity).getText()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A fix while nothing answers; waits until the fetch's loading dialog closes. */
    static void fixWithNoNetwork(ShadowLocationManager locations, double lat, double lon) throws Exception {
        // Loopback port 1 is chosen so the fetch reaches no server; this overrides the host set in
        // startServer.
        System.setProperty(ApiHost.PROPERTY, "http://127.0.0.1:1");
        simulate(locations, lat, lon);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 500 && ShadowDialog.getLatestDialog().isShowing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void locationFixShowsCurrentConditionsAndPlace() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        WeatherHomeActivity activity = Robolectric.setupActivity(WeatherHomeActivity.class);
        ShadowLocationManager locations = shadowOf((LocationManager) activity.getSystemService(LocationManager.class));

        fix(locations, activity, 51.5, -0.13, "London");
        assertEquals("London", title(activity).getText().toString());
        assertEquals(new SimpleDateFormat("MMM dd").format(new Date()), activity.currentTime.getText().toString());
        assertFalse(activity.currentPhrase.getText().toString().isEmpty());
        // The temperature is a bare integer, possibly negative, with no unit.
        assertTrue(activity.currentTemp.getText().toString().matches("-?\\d+"));

        // a fix elsewhere runs a new lookup
        fix(locations, activity, 35.7, 139.7, "Tokyo");
        assertEquals("Tokyo", title(activity).getText().toString());
    }

    @Test
    public void firstFixWithNoNetworkClosesTheLoadingDialog() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        WeatherHomeActivity activity = Robolectric.setupActivity(WeatherHomeActivity.class);
        // The very first fix, with no earlier result, must still close the dialog after the fetch
        // fails.
        fixWithNoNetwork(shadowOf((LocationManager) activity.getSystemService(LocationManager.class)), 51.5, -0.13);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void laterFixWithNoNetworkClosesTheLoadingDialog() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        WeatherHomeActivity activity = Robolectric.setupActivity(WeatherHomeActivity.class);
        ShadowLocationManager locations = shadowOf((LocationManager) activity.getSystemService(LocationManager.class));
        fix(locations, activity, 51.5, -0.13, "London");
        // A failed fetch after an earlier success must close the dialog too.
        fixWithNoNetwork(locations, 35.7, 139.7);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void grantingThePermissionStartsLocationUpdates() throws Exception {
        WeatherHomeActivity activity = Robolectric.setupActivity(WeatherHomeActivity.class);
        // Without the permission, creation asks for it with request code 100.
        assertEquals(100, shadowOf(activity).getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The granted result is passed back by hand, because Robolectric does not answer the
        // request itself.
        activity.onRequestPermissionsResult(100, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        fix(shadowOf((LocationManager) activity.getSystemService(LocationManager.class)), activity, 51.5, -0.13, "London");
        assertEquals("London", title(activity).getText().toString());
    }

    @Test
    public void closingStopsLocationUpdates() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityController<WeatherHomeActivity> controller = Robolectric.buildActivity(WeatherHomeActivity.class).setup();
        ShadowLocationManager locations = shadowOf((LocationManager) controller.get().getSystemService(LocationManager.class));
        // With the permission granted at creation, a GPS request is registered, and destroy must
        // remove it.
        assertFalse(locations.getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
        controller.pause().stop().destroy();
        assertTrue(locations.getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
    }
}
