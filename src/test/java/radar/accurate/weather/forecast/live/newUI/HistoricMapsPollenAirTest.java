/*
 * Tests the screens that load their own data from a WeatherStandInServer: historic weather, the
 * weather-maps web view with place search and GPS, pollen, and air quality. setUp points
 * ApiHost.PROPERTY at a fresh server and sets the static home coordinates and address that these
 * screens read when they start; tearDown stops the server and clears the property. Replies arrive
 * on other threads, so assertions go through the shared waitFor, which idles the main looper
 * between polls. The last test points requests at a server that has already stopped, to cover the
 * error path.
 */
package radar.accurate.weather.forecast.live.newUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static radar.accurate.weather.forecast.live.newUI.HomeActivity_NEWTest.waitFor;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;
import java.util.Locale;

import network.ApiHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import radar.accurate.weather.forecast.live.R;
import radar.accurate.weather.forecast.live.newUI.pollen.PollenHomeActivity;
import radar.accurate.weather.forecast.live.newUI.pollen.PollenHomeActivity1;
import radar.accurate.weather.forecast.live.newUI.weathermaps.WeatherMapsActivity;
import server.WeatherStandInServer;
import testing.CoordinateGeocoder;

@RunWith(RobolectricTestRunner.class)
public class HistoricMapsPollenAirTest {
    private WeatherStandInServer server;

    @Before
    public void setUp() {
        server = WeatherStandInServer.start(0);
        System.setProperty(ApiHost.PROPERTY, server.url());
        HomeActivity_NEW.latitude = 48.857;
        HomeActivity_NEW.longitude = 2.352;
        HomeActivity_NEW.currentAddress = "Paris";
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(ApiHost.PROPERTY);
    }

    @Test
    public void historicShowsNowThenThePickedDay() throws Exception {
        new_UI_Historic_forecast a = Robolectric.buildActivity(new_UI_Historic_forecast.class).setup().get();
        // A non-empty pressure text marks the first load, for the current time, as done.
        waitFor(() -> a.pressureView.getText().length() > 0);
        assertEquals("Paris", a.locationView.getText().toString());
        // no saved units: imperial
        assertTrue(a.feelsLikeView.getText().toString().endsWith("°F"));

        a.dateView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The click is expected to show a DatePickerDialog; the idle before this lets it appear so
        // getLatestDialog returns it.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, -2);
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // Pressing the positive button directly fires the dialog's date callback, as a real tap
        // would.
        picker.onClick(picker, DialogInterface.BUTTON_POSITIVE);
        // Calendar.MONTH is zero-based, hence the +1; a day of 5 with month index 2 is shown as
        // "05/03/" followed by the year.
        assertEquals(String.format(Locale.ROOT, "%02d/%02d/%d", day.get(Calendar.DAY_OF_MONTH), day.get(Calendar.MONTH) + 1,
                day.get(Calendar.YEAR)), a.dateView.getText().toString());
        // The progress dialog must be showing while the picked day is fetched, and must close once
        // the reply has been handled.
        assertTrue(a.progressDialog.isShowing());
        waitFor(() -> !a.progressDialog.isShowing());
    }

    /**
     * The CoordinateGeocoder shadow replaces the platform Geocoder for this test's place search.
     */
    @Test
    @Config(shadows = CoordinateGeocoder.class)
    public void radarLoadsLayersSearchedPlacesAndFollowsTheFix() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        WeatherMapsActivity a = Robolectric.buildActivity(WeatherMapsActivity.class).setup().get();
        // Every map URL is this widget path plus a query whose lat and lng start at the static
        // home position.
        String widget = server.url() + "/en/widget/YOUR_WIDGET_ID?";
        assertEquals(widget + "lat=48.857&lng=2.352&metricTemp=c&overlay=temp&zoom=3", shadowOf(a.webView).getLastLoadedUrl());
        a.radarWind.performClick();
        assertEquals(widget + "lat=48.857&lng=2.352&metricTemp=c&metricRain=mm&overlay=wind&zoom=3", shadowOf(a.webView).getLastLoadedUrl());

        ((EditText) a.findViewById(R.id.start_destination)).setText("Lond");
        waitFor(() -> a.placesRecycler.getAdapter() != null);
        RecyclerView list = a.placesRecycler;
        // Measuring and laying out by hand makes the RecyclerView create view holders; without
        // this, findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The first place for "Lond" is at 51.507, -0.128, and the wind overlay chosen earlier
        // stays selected.
        assertEquals(widget + "lat=51.507&lng=-0.128&metricTemp=c&overlay=wind&zoom=3", shadowOf(a.webView).getLastLoadedUrl());

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(48.86);
        fix.setLongitude(2.34);
        // simulateLocation hands the location to the registered listener; the idle runs the UI
        // updates it posts.
        shadowOf((LocationManager) a.getSystemService(LocationManager.class)).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        // The label pads to three decimals ("48.860"), while the URL drops the trailing zeros
        // ("48.86").
        assertEquals("48.860, 2.340", a.locationText.getText().toString());
        assertEquals(widget + "lat=48.86&lng=2.34&metricTemp=c&overlay=wind&zoom=3", shadowOf(a.webView).getLastLoadedUrl());
    }

    @Test
    public void radarStartsGpsUpdatesOnceLocationIsGrantedAndStopsThemWhenClosed() {
        ActivityController<WeatherMapsActivity> radar = Robolectric.buildActivity(WeatherMapsActivity.class).setup();
        LocationManager manager = radar.get().getSystemService(LocationManager.class);
        // Without the permission at setup, no location listener is registered.
        assertTrue(shadowOf(manager).getLocationUpdateListeners().isEmpty());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Request code 100 with grant result 0, which is PackageManager.PERMISSION_GRANTED;
        // updates must start from this callback alone.
        radar.get().onRequestPermissionsResult(100, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{0});
        assertEquals(1, shadowOf(manager).getLocationUpdateListeners().size());
        // Taking the activity through pause, stop and destroy must unregister its listener.
        radar.pause().stop().destroy();
        assertTrue(shadowOf(manager).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void radarSearchWithNoPlaceThenClearedShowsTheLayerBarAgain() throws Exception {
        WeatherMapsActivity a = Robolectric.buildActivity(WeatherMapsActivity.class).setup().get();
        EditText search = a.findViewById(R.id.start_destination);
        search.setText("Xyzzy");
        // A search that finds no place hides the bottom layer bar once the reply arrives.
        waitFor(() -> a.bottomScrollView.getVisibility() == View.GONE);
        search.setText("");
        // Clearing the text shows the bar again at once, without waiting for any reply.
        assertEquals(View.VISIBLE, a.bottomScrollView.getVisibility());
    }

    @Test
    public void pollenFillsTheFourKindsAndBackCloses() throws Exception {
        PollenHomeActivity a = Robolectric.buildActivity(PollenHomeActivity.class).setup().get();
        waitFor(() -> a.treeDesc.getText().length() > 0);
        // Each pollen level must read as a band from 1 to 5 out of 5.
        assertTrue(a.grassValue.getText().toString().matches("Grass [1-5]/5"));
        assertTrue(a.treeValue.getText().toString().matches("Tree [1-5]/5"));
        assertFalse(a.loadingDialog.isShowing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
        // PollenHomeActivity1 only has to inflate a layout that contains grass_desc.
        assertNotNull(Robolectric.buildActivity(PollenHomeActivity1.class).setup().get().findViewById(R.id.grass_desc));
    }

    @Test
    public void airQualityShowsTheBandOfTheIndex() throws Exception {
        // New static coordinates are set before AirQuality starts, because it reads them at
        // launch.
        HomeActivity_NEW.latitude = 28.644;
        HomeActivity_NEW.longitude = 77.216;
        AirQuality a = Robolectric.buildActivity(AirQuality.class).setup().get();
        waitFor(() -> a.airQualityText.getText().length() > 0);
        // the served index runs 1..5, 2 to 4 at this place
        int band = Integer.parseInt(a.aqiText.getText().toString()) - 1;
        assertEquals(new String[]{"Excellent", "Fair", "Poor", "Unhealthy", "Very Unhealthy"}[band], a.airQualityText.getText().toString());
        assertEquals(a.getString(new int[]{R.string.air_quality_des, R.string.desc_fait, R.string.desc_poor, R.string.desc_unhealthy,
                R.string.desc_veryunhealthy}[band]), a.aqiDescText.getText().toString());
        assertFalse(a.progressDialog.isShowing());
        assertTrue(a.coText.getText().length() > 0);
    }

    @Test
    public void failedRequestsToastAndReturnHome() throws Exception {
        // A server is started and then stopped only to get an address nothing listens on, so every
        // request fails.
        WeatherStandInServer gone = WeatherStandInServer.start(0);
        String dead = gone.url();
        gone.stop();
        System.setProperty(ApiHost.PROPERTY, dead);
        PollenHomeActivity pollen = Robolectric.buildActivity(PollenHomeActivity.class).setup().get();
        waitFor(() -> pollen.getString(R.string.no_pollen_data).equals(ShadowToast.getTextOfLatestToast()));
        // Pollen reports the failure with a toast and then starts the home screen.
        assertEquals(HomeActivity_NEW.class.getName(), shadowOf(pollen).getNextStartedActivity().getComponent().getClassName());

        AirQuality air = Robolectric.buildActivity(AirQuality.class).setup().get();
        waitFor(() -> air.getString(R.string.no_aqi_data).equals(ShadowToast.getTextOfLatestToast()));
        // Air quality starts home only some time after its toast, so that intent is waited for
        // separately.
        waitFor(() -> shadowOf(air).peekNextStartedActivity() != null);
        assertEquals(HomeActivity_NEW.class.getName(), shadowOf(air).getNextStartedActivity().getComponent().getClassName());
    }
}
