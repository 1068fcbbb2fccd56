/*
 * Robolectric tests for the home weather screen. They drive it with simulated location fixes and
 * point its network calls, through the ApiHost system property, at a local WeatherStandInServer
 * that is started once for the class. The screen's static latitude and the property itself are
 * shared across tests, so any test that redirects the property restores it in a finally block. The
 * helpers waitFor, homeAfterFix, homeWithWeather and row are also used by OpenWeatherScreensTest.
 * They poll the paused main looper until the asynchronous answer reaches the views, and they lay
 * out a RecyclerView so its rows can be inspected.
 */
package radar.accurate.weather.forecast.live.openweather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.BooleanSupplier;

import network.ApiHost;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLog;

import radar.accurate.weather.forecast.live.R;
import server.WeatherStandInServer;
import testing.CoordinateGeocoder;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = CoordinateGeocoder.class)
public class OpenWeatherHomeActivityTest {
    static WeatherStandInServer server;

    @BeforeClass
    public static void startServer() {
        // Port 0 lets the server take any free port, so the real address must come from url()
        // rather than a fixed number.
        server = WeatherStandInServer.start(0);
        // Set before any activity is built, so every request the screens make goes to this server.
        System.setProperty(ApiHost.PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Polls the condition every 20 ms for up to 10 s and fails with "timed out" after that. A
     * condition that is already true returns at once, without idling the looper.
     */
    static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            // The deadline is checked before each sleep, so a condition that turns true on the
            // last poll still passes.
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            // Under Robolectric's paused looper, work posted to the main thread, such as network
            // callbacks that update views, runs only when the test idles the looper. Without this
            // line the condition would never change.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The home screen after a location fix at the given place. */
    static OpenWeatherHomeActivity homeAfterFix(double lat, double lon) {
        // Granted before the activity is created, so its startup permission check passes and it
        // registers for location updates that the simulated fix can reach.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        OpenWeatherHomeActivity activity = Robolectric.setupActivity(OpenWeatherHomeActivity.class);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setTime(System.currentTimeMillis());
        // Delivers the fix to the listeners registered on the activity's location manager. This
        // starts the weather request but does not wait for the answer.
        shadowOf(activity.getSystemService(LocationManager.class)).simulateLocation(fix);
        return activity;
    }

    /** The home screen after a location fix at the given place and its One Call answer. */
    static OpenWeatherHomeActivity homeWithWeather(double lat, double lon) {
        OpenWeatherHomeActivity activity = homeAfterFix(lat, lon);
        // The day-5 forecast text is used as the sign that the answer has been shown. homeAfterFix
        // alone returns before any weather data arrives.
        waitFor(() -> activity.textDay5.getText().length() > 0);
        return activity;
    }

    static View row(RecyclerView list, int position) {
        // A RecyclerView creates and binds view holders only during layout. Without measure and
        // layout, findViewHolderForAdapterPosition would return null. Only rows that fit in the
        // 1000×2000 px area are bound, so the position must be near the top.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void locationFixInTheUsShowsWeatherInImperialUnits() {
        OpenWeatherHomeActivity activity = homeWithWeather(48.857, 2.352);
        // The fix's latitude is copied into the activity's static field, which the other screens
        // read.
        assertEquals(48.857, OpenWeatherHomeActivity.latitude, 0.0001);
        assertTrue(List.of("Clear", "Clouds", "Mist", "Snow", "Rain", "Drizzle", "Thunderstorm").contains(activity.descriptionText.getText().toString()));
        assertTrue(activity.currentDateText.getText().toString().startsWith("Today, "));
        // With no stored unit choice, the test expects the imperial reading of the first
        // weatherList entry, followed by " °F".
        assertEquals(activity.weatherList.get(0).getTemperatureImperial() + " °F", activity.weatherText.getText().toString());
        assertTrue(activity.pressureText.getText().toString().matches("Pressure: \\d+ mb"));
        assertTrue(activity.precipText.getText().toString().matches("Humidity: \\d+%"));
        // The fifth day is converted from its stored temperature with ×9/5+32. For example, a day
        // temperature of 20 gives 68.
        assertEquals((activity.dailyList.get(4).dailyDayTemp * 9 / 5 + 32) + " °F", activity.textDay5.getText().toString());
        assertTrue(activity.dateDay5.getText().length() > 0);
        assertTrue(!activity.hourlyList.isEmpty() && !activity.minutelyList.isEmpty());
    }

    @Test
    public void answerWithoutMinutelyOrDailyGustStillFillsTheScreen() throws Exception {
        // Outside the minute forecast's regions the answer has no minutely block; a day may have no gust.
        HttpServer partial = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        partial.createContext("/", exchange -> {
            // Forwards each request, path and query unchanged, to the main server and reads the
            // whole answer as UTF-8 text.
            String answer = new String(new URL(server.url() + exchange.getRequestURI()).openStream().readAllBytes(), StandardCharsets.UTF_8);
            // The first pattern removes the "minutely" array up to its first ']', so it only works
            // while that array holds no nested arrays. The second pattern removes each "wind_gust"
            // pair that is followed by a comma.
            byte[] body = answer.replaceAll("\"minutely\":\\[[^\\]]*\\],", "").replaceAll("\"wind_gust\":[^,]*,", "").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        partial.start();
        System.setProperty(ApiHost.PROPERTY, "http://127.0.0.1:" + partial.getAddress().getPort());
        try {
            OpenWeatherHomeActivity activity = homeAfterFix(51.507, -0.128);
            // The progress dialog closes once the answer is handled, so this is the wait used when
            // some blocks are missing.
            waitFor(() -> !activity.progressDialog.isShowing());
            assertTrue(activity.minutelyList.isEmpty());
            // The daily list still holds all 8 days, even with every gust removed.
            assertEquals(8, activity.dailyList.size());
            assertTrue(activity.textDay5.getText().toString().endsWith(" °F"));
        } finally {
            // Restores the shared property before stopping the proxy, so later tests talk to the
            // main server again.
            System.setProperty(ApiHost.PROPERTY, server.url());
            partial.stop(0);
        }
    }

    @Test
    public void weatherRequestErrorClosesTheLoadingDialog() {
        // Points the API at an address the test expects the request to fail against. The dialog
        // must still close on that error path.
        System.setProperty(ApiHost.PROPERTY, "http://127.0.0.1:1");
        try {
            OpenWeatherHomeActivity activity = homeAfterFix(51.507, -0.128);
            waitFor(() -> !activity.progressDialog.isShowing());
        } finally {
            System.setProperty(ApiHost.PROPERTY, server.url());
        }
    }

    @Test
    public void closingStopsLocationUpdates() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // setup() takes the activity through create, start and resume, which is where it asks for
        // network-provider updates.
        ActivityController<OpenWeatherHomeActivity> controller = Robolectric.buildActivity(OpenWeatherHomeActivity.class).setup();
        ShadowLocationManager locations = shadowOf(controller.get().getSystemService(LocationManager.class));
        assertFalse(locations.getLocationRequests(LocationManager.NETWORK_PROVIDER).isEmpty());
        controller.pause().stop().destroy();
        // After pause, stop and destroy, no request remains for that provider.
        assertTrue(locations.getLocationRequests(LocationManager.NETWORK_PROVIDER).isEmpty());
    }

    @Test
    public void unitToggleSwitchesUnitsAndStoresThem() {
        OpenWeatherHomeActivity activity = homeWithWeather(51.507, -0.128);
        // The toggle's listener runs synchronously, so the views are checked right after
        // setChecked with no wait.
        activity.unitToggle.setChecked(true);
        assertEquals(activity.weatherList.get(0).getTemperatureMetric() + " °C", activity.weatherText.getText().toString());
        assertEquals(activity.dailyList.get(0).dailyDayTemp + " °C", activity.textDay1.getText().toString());
        assertTrue(activity.windText.getText().toString().endsWith(" m/s"));
        // The chosen system is stored under "units" as "metric" or "imperial".
        assertEquals("metric", activity.prefs.getString("units", null));
        activity.unitToggle.setChecked(false);
        assertTrue(activity.weatherText.getText().toString().endsWith(" °F"));
        assertEquals("imperial", activity.prefs.getString("units", null));
    }

    @Test
    public void storedMetricUnitsShowOnLoad() {
        // commit() writes synchronously, so the stored "metric" is in place before the activity
        // reads it on creation.
        RuntimeEnvironment.getApplication().getSharedPreferences("shared_prefs", 0).edit().putString("units", "metric").commit();
        OpenWeatherHomeActivity activity = homeWithWeather(51.507, -0.128);
        assertEquals(activity.weatherList.get(0).getTemperatureMetric() + " °C", activity.weatherText.getText().toString());
        assertEquals(activity.dailyList.get(4).dailyDayTemp + " °C", activity.textDay5.getText().toString());
        assertTrue(activity.unitToggle.isChecked());
        // A click flips the checked toggle back off, which returns the display to imperial.
        activity.unitToggle.performClick();
        assertEquals(activity.weatherList.get(0).getTemperatureImperial() + " °F", activity.weatherText.getText().toString());
    }

    @Test
    public void searchListsPlacesAndAPickFetchesItsWeather() {
        OpenWeatherHomeActivity activity = homeWithWeather(51.507, -0.128);
        // Typing fires the search field's watcher, which queries places asynchronously.
        activity.startDestination.setText("Tok");
        waitFor(() -> activity.placesRecycler.getAdapter() != null && activity.placesRecycler.getAdapter().getItemCount() > 0);
        View first = row(activity.placesRecycler, 0);
        assertEquals("Tokyo", ((android.widget.TextView) first.findViewById(R.id.place_name)).getText().toString());
        // The reference is kept so the test can later see the list object replaced by a new fetch.
        Object before = activity.weatherList;
        first.findViewById(R.id.place_card).performClick();
        assertEquals(View.GONE, activity.placesRecycler.getVisibility());
        // Picking a place sets the static latitude at once, before its weather arrives.
        assertEquals(35.690, OpenWeatherHomeActivity.latitude, 0.001);
        waitFor(() -> activity.weatherList != before);
        assertNotSame(before, activity.weatherList);

        // Shortening the query to two letters leaves the result list hidden.
        activity.startDestination.setText("To");
        assertEquals(View.GONE, activity.placesRecycler.getVisibility());
    }

    @Test
    public void quickTypingListsEachPlaceOnce() {
        OpenWeatherHomeActivity activity = homeWithWeather(51.507, -0.128);
        activity.startDestination.setText("Tok");
        activity.startDestination.setText("Toky");
        // Waits until both queries have logged "getPlaceData" under the tag "TAG". A single entry
        // afterwards shows the second answer replaced the first instead of adding to it.
        waitFor(() -> ShadowLog.getLogsForTag("TAG").stream().filter(l -> l.msg.startsWith("getPlaceData")).count() == 2);
        assertEquals(1, activity.placeResults.size());
    }

    @Test
    public void cardsAndDrawerItemsOpenTheirScreens() {
        OpenWeatherHomeActivity activity = homeWithWeather(40.713, -74.006);
        // The cards, screens and lists arrays are parallel: entry i gives the card, the simple
        // name of the screen it must start, and the list expected as the "name" extra. A null
        // entry means no extra is sent.
        int[] cards = {R.id.hourly_forecast, R.id.daily_forecast, R.id.minute_forecast, R.id.uv_index, R.id.air_quality, R.id.weather_maps,
                R.id.pollen_index, R.id.weekend_forecast, R.id.historic_forecast, R.id.astronomy_data, R.id.soil_fire_data, R.id.img_notification};
        String[] screens = {"HourActivityNew", "DailyActivity", "MinuteForecast", "UvIndex", "Airquality", "WeatherMapsActivity",
                "PollenHomeActivity", "WeekendWeatherActivity", "HistoricForecast", "AstronomyActivity", "SoilInformation", "WeatherAlertActivity"};
        Object[] lists = {activity.hourlyList, activity.dailyList, activity.minutelyList, activity.hourlyList, null, null,
                activity.dailyList, activity.dailyList, null, null, null, null};
        for (int i = 0; i < cards.length; i++) {
            activity.findViewById(cards[i]).performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertTrue(screens[i], started.getComponent().getClassName().endsWith("." + screens[i]));
            assertEquals(screens[i], lists[i], started.getSerializableExtra("name"));
        }

        int[] items = {R.id.airquality, R.id.hourly, R.id.daily, R.id.historical, R.id.minute, R.id.weathermap, R.id.astronomy, R.id.uvindex, R.id.weekend, R.id.pollen};
        String[] itemScreens = {"Airquality", "HourActivityNew", "DailyActivity", "HistoricForecast", "MinuteForecast", "WeatherMapsActivity",
                "AstronomyActivity", "UvIndex", "WeekendWeatherActivity", "PollenHomeActivity"};
        for (int i = 0; i < items.length; i++) {
            // Runs the drawer item's selection handler as a tap would, which starts the next
            // screen.
            activity.navigationView.getMenu().performIdentifierAction(items[i], 0);
            assertTrue(itemScreens[i], shadowOf(activity).getNextStartedActivity().getComponent().getClassName().endsWith("." + itemScreens[i]));
        }

        // Up on the top-level destination opens the drawer.
        assertTrue(activity.onSupportNavigateUp());
        // Lets the drawer's open animation run on the main looper before its position is checked.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        activity.drawerLayout.computeScroll(); // the drawer slides in as it is drawn
        assertTrue(activity.drawerLayout.isDrawerVisible(GravityCompat.START));
    }
}
