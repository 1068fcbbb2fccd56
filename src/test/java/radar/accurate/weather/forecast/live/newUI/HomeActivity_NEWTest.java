/*
 * Tests the home screen against a WeatherStandInServer and defines waitFor, which the other screen
 * tests import. Each test points ApiHost.PROPERTY at a fresh server, and tearDown clears it again.
 * Most tests call startWithFix, which grants location, starts HomeActivity_NEW and delivers one
 * location in Paris; it then waits until the weather and moon-phase replies have been shown. From
 * there the tests drive place search, the unit and theme toggles, the back-button rating prompt
 * and the intents home starts with its fetched lists.
 */
package radar.accurate.weather.forecast.live.newUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.function.BooleanSupplier;

import network.ApiHost;
import radar.accurate.weather.forecast.live.R;
import radar.accurate.weather.forecast.live.SplashScreenModule.RatingActivity;
import radar.accurate.weather.forecast.live.newUI.weekendweather.WeekendWeatherActivity;
import server.WeatherStandInServer;
import testing.CoordinateGeocoder;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = CoordinateGeocoder.class)
public class HomeActivity_NEWTest {
    private WeatherStandInServer server;
    private HomeActivity_NEW activity;

    @Before
    public void setUp() {
        server = WeatherStandInServer.start(0);
        System.setProperty(ApiHost.PROPERTY, server.url());
    }

    @After
    public void tearDown() {
        System.clearProperty(ApiHost.PROPERTY);
        server.stop();
    }

    /**
     * Polls up to 500 times, sleeping 20 ms and then running due main-looper tasks, so it waits
     * about 10 seconds at most. Replies from background threads post their UI work to the main
     * looper, which only runs here when it is idled. The final assert fails the test if the
     * condition never became true.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Starts the home screen with location granted and delivers one fix in Paris. */
    private void startWithFix() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        activity = Robolectric.setupActivity(HomeActivity_NEW.class);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(48.857);
        fix.setLongitude(2.352);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // Both the weather request and the moon-phase request must have answered before
        // startWithFix returns.
        waitFor(() -> activity.temperatureText.length() > 0 && activity.moonPhaseText.length() > 0);
    }

    @Test
    public void fixShowsWeatherAddressAndAstronomy() throws InterruptedException {
        startWithFix();
        // The address is shown as the coordinates to three decimals.
        assertEquals("48.857, 2.352", activity.currentAddressText.getText().toString());
        assertEquals(activity.weatherList.get(0).getTemperatureMetric() + " °C", activity.temperatureText.getText().toString());
        assertTrue(activity.windText.getText().toString().endsWith(" m/s"));
        assertTrue(activity.sunriseText.getText().toString().matches("\\d\\d:\\d\\d [AP]M"));
        assertTrue(activity.sunsetText.getText().toString().matches("\\d\\d:\\d\\d [AP]M"));
        assertTrue(activity.dailyList.size() >= 5);
    }

    @Test
    public void searchListsPlacesAndTapShowsThatPlace() throws InterruptedException {
        startWithFix();
        // "Lo" keeps the place list hidden, "Lond" shows it, and going back to "Lo" hides it
        // again.
        activity.destinationInput.setText("Lo");
        assertEquals(View.GONE, activity.placesRecycler.getVisibility());
        activity.destinationInput.setText("Lond");
        assertEquals(View.VISIBLE, activity.placesRecycler.getVisibility());
        waitFor(() -> activity.placesRecycler.getChildCount() > 0);
        assertEquals("London", activity.placesList.get(0).getPlaceName());
        activity.destinationInput.setText("Lo");
        assertEquals(View.GONE, activity.placesRecycler.getVisibility());

        // The temperature is cleared so the wait below only passes on text written for the newly
        // picked place.
        activity.temperatureText.setText("");
        activity.placesRecycler.getChildAt(0).performClick();
        assertEquals("51.507, -0.128", activity.currentAddressMainText.getText().toString());
        waitFor(() -> activity.temperatureText.length() > 0);
        assertEquals(activity.weatherList.get(0).getTemperatureMetric() + " °C", activity.temperatureText.getText().toString());
    }

    @Test
    public void quickTypingListsEachPlaceOnce() throws InterruptedException {
        startWithFix();
        activity.destinationInput.setText("Lond");
        activity.destinationInput.setText("Londo");
        // Each search logs one "getPlaceData" line under tag "TAG". Waiting for two means both
        // searches have answered, and the list must still hold one place, so the second reply
        // replaces the first rather than adding to it.
        waitFor(() -> ShadowLog.getLogsForTag("TAG").stream().filter(l -> l.msg.startsWith("getPlaceData")).count() == 2);
        assertEquals(1, activity.placesList.size());
    }

    @Test
    public void unitToggleSwitchesUnitsAndStoresThem() throws InterruptedException {
        startWithFix();
        activity.unitToggle.performClick();
        assertEquals(activity.weatherList.get(0).getTemperatureImperial() + " °F", activity.temperatureText.getText().toString());
        assertTrue(activity.windText.getText().toString().endsWith(" mph"));
        // The toggle stores the chosen unit system under "units" as "imperial" or "metric".
        assertEquals("imperial", activity.prefs.getString("units", null));
        activity.unitToggle.performClick();
        assertTrue(activity.temperatureText.getText().toString().endsWith(" °C"));
        // A fresh getSharedPreferences read of "shared_prefs" shows that activity.prefs writes to
        // that file.
        assertEquals("metric", activity.getSharedPreferences("shared_prefs", 0).getString("units", null));
    }

    @Test
    public void weekendScreenShowsTheUnitsHomeStartsWith() throws InterruptedException {
        startWithFix();
        activity.findViewById(R.id.more_features).performClick();
        MoreFeaturesActivity more = Robolectric.buildActivity(MoreFeaturesActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        more.weekendViewMore.performClick();
        WeekendWeatherActivity weekend = Robolectric.buildActivity(WeekendWeatherActivity.class, shadowOf(more).getNextStartedActivity()).setup().get();
        // No units are stored when this test starts and home starts in metric, so the weekend
        // screen must show °C. The historic screen, by contrast, shows °F when no units are saved.
        assertTrue(weekend.dayTempText.getText().toString().endsWith("°C"));
    }

    @Test
    public void dayNightToggleSwitchesIcon() {
        activity = Robolectric.setupActivity(HomeActivity_NEW.class);
        activity.themeToggle.performClick();
        // getCreatedFromResId reports the drawable resource the background came from: night after
        // the first tap, day after the second.
        assertEquals(R.drawable.ic_toggle_night, shadowOf(activity.themeToggle.getBackground()).getCreatedFromResId());
        activity.themeToggle.performClick();
        assertEquals(R.drawable.ic_toggle_day, shadowOf(activity.themeToggle.getBackground()).getCreatedFromResId());
    }

    @Test
    public void backOpensRatingUntilRated() {
        // rated is static and carries over between tests, so it is reset first.
        RatingActivity.rated = false;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        activity = Robolectric.setupActivity(HomeActivity_NEW.class);
        activity.onBackPressed();
        ShadowActivity.IntentForResult rate = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(RatingActivity.class.getName(), rate.intent.getComponent().getClassName());
        // Back only opens RatingActivity for a result; the home screen stays open.
        assertFalse(activity.isFinishing());

        RatingActivity rating = Robolectric.buildActivity(RatingActivity.class, rate.intent).setup().get();
        rating.secondStar.performClick();
        rating.submitButton.performClick();
        RatingActivity.rated = false; // as in a new run: Prefs "ISRating" still holds
        activity.onBackPressed();
        // With the stored rating, back finishes the home screen without starting the rating
        // screen.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void opensMenuAndMoreFeaturesWithTheFetchedLists() throws InterruptedException {
        startWithFix();
        activity.findViewById(R.id.menu_button).performClick();
        Intent menu = shadowOf(activity).getNextStartedActivity();
        assertEquals(Nav_drawer_menu.class.getName(), menu.getComponent().getClassName());
        // The extras are compared with equals, so they must hold equal lists, not necessarily the
        // same instances.
        assertEquals(activity.dailyList, menu.getSerializableExtra("dailydata"));
        assertEquals(activity.hourlyList, menu.getSerializableExtra("hourlydata"));
        assertEquals(activity.minutelyList, menu.getSerializableExtra("minutedata"));
        assertEquals(activity.weatherList, menu.getSerializableExtra("weatherdata"));

        activity.findViewById(R.id.more_features).performClick();
        Intent more = shadowOf(activity).getNextStartedActivity();
        assertEquals(MoreFeaturesActivity.class.getName(), more.getComponent().getClassName());
        // MoreFeaturesActivity receives the daily list under "name", not "dailydata".
        assertEquals(activity.dailyList, more.getSerializableExtra("name"));
        assertEquals(activity.hourlyList, more.getSerializableExtra("hourlydata"));
    }
}
