/*
 * Robolectric tests for the screens reached from the home screen. They cover the hourly, minute
 * and daily lists, the monthly forecast, air quality, soil and fire data, historic weather,
 * weather alerts and the notification receiver. Like the home tests, they start a local
 * WeatherStandInServer and redirect ApiHost to it, and they reuse waitFor, row and homeWithWeather
 * from OpenWeatherHomeActivityTest. Most screens read the static OpenWeatherHomeActivity.latitude
 * and longitude when created, so each test sets those fields first. The alert tests scan latitudes
 * through alertsAt to find places with and without alerts.
 */
package radar.accurate.weather.forecast.live.openweather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static radar.accurate.weather.forecast.live.openweather.OpenWeatherHomeActivityTest.row;
import static radar.accurate.weather.forecast.live.openweather.OpenWeatherHomeActivityTest.waitFor;

import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.weather.screens.WeatherAlertActivity;
import app.weather.screens.WeatherAlertService;

import java.io.InputStream;
import java.io.Serializable;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import network.ApiHost;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLog;

import radar.accurate.weather.forecast.live.R;
import radar.accurate.weather.forecast.live.weathermodel.DailyModelClass;
import radar.accurate.weather.forecast.live.weathermodel.HourlyModelClass;
import server.WeatherStandInServer;
import testing.CoordinateGeocoder;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = CoordinateGeocoder.class)
public class OpenWeatherScreensTest {
    static WeatherStandInServer server;

    @BeforeClass
    public static void startServer() {
        server = WeatherStandInServer.start(0);
        System.setProperty(ApiHost.PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    static <T extends android.app.Activity> T open(Class<T> screen, Serializable list) {
        // Starts the screen with its list under the "name" extra, the key the home screen's card
        // clicks use. The list must be Serializable to travel in the intent.
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("name", list)).setup().get();
    }

    @Test
    public void forecastListsShowTheHomeScreensLists() {
        OpenWeatherHomeActivity home = OpenWeatherHomeActivityTest.homeWithWeather(35.69, 139.692);

        HourActivityNew hours = open(HourActivityNew.class, (Serializable) home.hourlyList);
        assertEquals(home.hourlyList.size(), hours.recyclerView.getAdapter().getItemCount());
        // The first hourly row shows its temperature in Fahrenheit.
        assertTrue(((TextView) row(hours.recyclerView, 0).findViewById(R.id.current_temp)).getText().toString().endsWith("°F"));

        MinuteForecast minutes = open(MinuteForecast.class, (Serializable) home.minutelyList);
        assertEquals(home.minutelyList.size(), minutes.forecastRecycler.getAdapter().getItemCount());
        // The minute list's rows must actually be laid out, not merely counted.
        assertTrue(minutes.forecastRecycler.getChildCount() > 0);

        DailyActivity days = open(DailyActivity.class, (Serializable) home.dailyList);
        assertEquals(home.dailyList.size(), days.recyclerView.getAdapter().getItemCount());
        View tomorrow = row(days.recyclerView, 1);
        DailyModelClass day = home.dailyList.get(1);
        // Feels-like temperature is converted with ×9/5+32 and written with no space, so 10
        // becomes "50°F".
        assertEquals((day.getDailyFeelsDayTemp() * 9 / 5 + 32) + "°F", ((TextView) tomorrow.findViewById(R.id.tv_feellike)).getText().toString());
        // Wind gust is multiplied by 2.237 to give mph, and the raw product is printed without
        // rounding.
        assertEquals(day.getDailyWindGust() * 2.237 + "mph", ((TextView) tomorrow.findViewById(R.id.tv_maxwindgust)).getText().toString());
        assertEquals(day.getDailyDewPoint() + "°", ((TextView) tomorrow.findViewById(R.id.tv_dewpoint)).getText().toString());
        // The stand-in gives a day the clouds and UV of the hour at its time (noon).
        HourlyModelClass noon = home.hourlyList.stream().filter(h -> h.getHourlyDate().equals(day.getDailyDate())).findFirst().get();
        assertEquals(noon.getHourlyClouds() + "%", ((TextView) tomorrow.findViewById(R.id.tv_cloudcover)).getText().toString());
        assertEquals(String.valueOf(noon.getHourlyUVI()), ((TextView) tomorrow.findViewById(R.id.tv_uvindex)).getText().toString());
        // Tapping a row's date header expands it. The row is looked up again after the click to
        // check its child layout.
        row(days.recyclerView, 0).findViewById(R.id.date_layout).performClick();
        assertEquals(View.VISIBLE, row(days.recyclerView, 0).findViewById(R.id.child_layout).getVisibility());
        // In this code a click on milesUnitsText stores "metric" and sets unitSystem, and a click
        // on kmphUnitsText stores "imperial".
        days.milesUnitsText.performClick();
        assertEquals("metric", days.prefs.getString("units", null));
        assertEquals("metric", days.unitSystem);
        days.kmphUnitsText.performClick();
        assertEquals("imperial", days.prefs.getString("units", null));
    }

    @Test
    public void monthlyForecastGetsTheForecastList() {
        Robolectric.setupActivity(MonthlyForecast.class);
        // The screen logs the forecast list's size under the tag "monthly", and that count must be
        // positive.
        waitFor(() -> !ShadowLog.getLogsForTag("monthly").isEmpty());
        assertTrue(Integer.parseInt(ShadowLog.getLogsForTag("monthly").get(0).msg) > 0);
    }

    @Test
    public void airQualityShowsReadingAndPanelsToggle() {
        // Air quality is fetched for the static home coordinates, so they are set before the
        // screen is created.
        OpenWeatherHomeActivity.latitude = 28.644;
        OpenWeatherHomeActivity.longitude = 77.216;
        Airquality screen = Robolectric.setupActivity(Airquality.class);
        waitFor(() -> screen.nh3Text.getText().length() > 0);
        // The stand-in answers on the 1..5 index, 2 to 4 at this place.
        String[] bands = {"Excellent", "Fair", "Poor", "Unhealthy", "Very Unhealthy"};
        // airQualityTv shows the index from 1 to 5 and the label is bands[index−1]. For example,
        // an index of 3 must read "Poor".
        assertEquals(bands[Integer.parseInt(screen.airQualityTv.getText().toString()) - 1], screen.airQualityText.getText().toString());
        assertTrue(Double.parseDouble(screen.coText.getText().toString()) > 0);

        // Three tap targets switch between the reading, details and scale panels. Each one shows
        // its own panel and hides the one shown before.
        screen.airQualityDetailsLayout.performClick();
        assertEquals(View.VISIBLE, screen.detailsLayout.getVisibility());
        assertEquals(View.GONE, screen.airQualityLayout.getVisibility());
        screen.airQualityScaleLayout.performClick();
        assertEquals(View.VISIBLE, screen.qualityScaleLayout.getVisibility());
        assertEquals(View.GONE, screen.detailsLayout.getVisibility());
        screen.airQualityLayoutNew.performClick();
        assertEquals(View.VISIBLE, screen.airQualityLayout.getVisibility());
        assertEquals(View.GONE, screen.qualityScaleLayout.getVisibility());
    }

    @Test
    public void soilInformationShowsSoilAndFireOrTheNoFireText() {
        OpenWeatherHomeActivity.latitude = 30.044;
        OpenWeatherHomeActivity.longitude = 31.236;
        SoilInformation screen = Robolectric.setupActivity(SoilInformation.class);
        // Both the soil reading and the fire panel arrive asynchronously, so the test waits for
        // both.
        waitFor(() -> screen.soilTempText.getText().length() > 0 && screen.fireDataLayout.getVisibility() == View.VISIBLE);
        assertTrue(screen.soilTempText.getText().toString().endsWith("°C"));
        // The soil time is shown reformatted, without the "Z" of the raw timestamp.
        assertFalse(screen.soilTimeText.getText().toString().contains("Z"));
        assertTrue(screen.fireFrpText.getText().length() > 0 && screen.fireConfidenceText.getText().length() > 0);
        assertFalse(screen.progressDialog.isShowing());

        OpenWeatherHomeActivity.latitude = 60.0;
        OpenWeatherHomeActivity.longitude = 10.0;
        // At this second place the screen shows the no-fire panel instead of fire data.
        SoilInformation quiet = Robolectric.setupActivity(SoilInformation.class);
        waitFor(() -> quiet.noDataLayout.getVisibility() == View.VISIBLE);
        assertEquals("No fires were detected", quiet.noFireDataText.getText().toString());
    }

    @Test
    public void soilWithoutAHomeLocationUsesItsOwnFixOnceAllowed() {
        OpenWeatherHomeActivity.latitude = 0;
        OpenWeatherHomeActivity.longitude = 0;
        String[] asked = {android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION};
        // With both coordinates at zero, the screen asks for location permissions under request
        // code 100 instead of fetching directly.
        SoilInformation denied = Robolectric.setupActivity(SoilInformation.class);
        assertEquals(100, shadowOf(denied).getLastRequestedPermission().requestCode);
        // A denial closes the progress dialog, so the screen is not left loading.
        denied.onRequestPermissionsResult(100, asked, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertFalse(denied.progressDialog.isShowing());

        SoilInformation screen = Robolectric.setupActivity(SoilInformation.class);
        // The grant is recorded in the shadow application before the result is delivered, so the
        // screen's own permission check passes and it registers for location updates.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        screen.onRequestPermissionsResult(100, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(30.044);
        fix.setLongitude(31.236);
        fix.setTime(System.currentTimeMillis());
        shadowOf(screen.getSystemService(LocationManager.class)).simulateLocation(fix);
        // After the fix, the soil and fire data come from the fix's coordinates.
        waitFor(() -> screen.soilTempText.getText().length() > 0 && screen.fireDataLayout.getVisibility() == View.VISIBLE);
        assertFalse(screen.progressDialog.isShowing());
    }

    @Test
    public void closingSoilStopsLocationUpdates() {
        OpenWeatherHomeActivity.latitude = 0;
        OpenWeatherHomeActivity.longitude = 0;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        // Zero home coordinates make this screen ask for its own updates, which must all be
        // removed by destroy.
        ActivityController<SoilInformation> controller = Robolectric.buildActivity(SoilInformation.class).setup();
        ShadowLocationManager locations = shadowOf(controller.get().getSystemService(LocationManager.class));
        assertFalse(locations.getLocationRequests(LocationManager.NETWORK_PROVIDER).isEmpty());
        controller.pause().stop().destroy();
        assertTrue(locations.getLocationRequests(LocationManager.NETWORK_PROVIDER).isEmpty());
    }

    @Test
    public void historicForecastSearchesACityPicksADateAndShowsIt() {
        OpenWeatherHomeActivity.latitude = 51.507;
        OpenWeatherHomeActivity.longitude = -0.128;
        HistoricForecast screen = Robolectric.setupActivity(HistoricForecast.class);
        // The screen first loads weather for the static home coordinates.
        waitFor(() -> screen.tempView.getText().length() > 0);

        ((EditText) screen.findViewById(R.id.search_city)).setText("Syd");
        waitFor(() -> screen.placesList.getAdapter() != null && screen.placesList.getAdapter().getItemCount() > 0);
        // Temperature and humidity together are saved so the test can detect the new place's
        // answer replacing them.
        String before = screen.tempView.getText().toString() + screen.humidityView.getText();
        row(screen.placesList, 0).findViewById(R.id.place_card).performClick();
        assertEquals("Sydney", screen.cityView.getText().toString());
        // Choosing "Sydney" updates the screen's own latitude field, not the static one on the
        // home screen.
        assertEquals(-33.869, screen.latitude, 0.001);
        waitFor(() -> !before.equals(screen.tempView.getText().toString() + screen.humidityView.getText()));

        screen.dateView.performClick();
        // Tapping the date view opens a DatePickerDialog, and a positive click applies the chosen
        // date to the screen.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, -2);
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.onClick(picker, DatePickerDialog.BUTTON_POSITIVE);
        // The date is shown as dd/MM/yyyy. A day of 5 March 2024, for example, reads "05/03/2024".
        assertEquals(String.format(Locale.US, "%02d/%02d/%d", day.get(Calendar.DAY_OF_MONTH), day.get(Calendar.MONTH) + 1, day.get(Calendar.YEAR)),
                screen.dateView.getText().toString());
        // unixTime is local midnight of the chosen day in whole seconds, so the test clears the
        // time fields before dividing by 1000.
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        assertEquals(String.valueOf(day.getTimeInMillis() / 1000), screen.unixTime);
        waitFor(() -> !screen.progressDialog.isShowing());
        assertTrue(screen.pressureView.getText().toString().startsWith("Pressure: "));
    }

    @Test
    public void historicSearchTypedQuicklyListsEachPlaceOnce() {
        HistoricForecast screen = Robolectric.setupActivity(HistoricForecast.class);
        ((EditText) screen.findViewById(R.id.search_city)).setText("Syd");
        ((EditText) screen.findViewById(R.id.search_city)).setText("Sydn");
        // Same check as on the home screen: two answered queries must leave one place, not the
        // results of both.
        waitFor(() -> ShadowLog.getLogsForTag("TAG").stream().filter(l -> l.msg.startsWith("getPlaceData")).count() == 2);
        assertEquals(1, screen.places.size());
    }

    @Test
    public void weatherAlertsFetchOnAFix() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION);
        OpenWeatherHomeActivity.latitude = 55.756;
        OpenWeatherHomeActivity.longitude = 37.617;
        WeatherAlertActivity screen = Robolectric.setupActivity(WeatherAlertActivity.class);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(55.756);
        fix.setLongitude(37.617);
        // The fix goes through the screen's own locationManager field, which it registers with
        // when it is created.
        shadowOf(screen.locationManager).simulateLocation(fix);
        // Success is seen only in the log: the response JSON is written under the tag
        // "Constraints".
        waitFor(() -> ShadowLog.getLogsForTag("Constraints").stream().anyMatch(l -> l.msg.startsWith("onWeatherAlertResponse: {")));
    }

    @Test
    public void closedAlertScreenGetsNoMoreFixes() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION);
        ActivityController<WeatherAlertActivity> screen = Robolectric.buildActivity(WeatherAlertActivity.class).setup();
        LocationManager locations = screen.get().locationManager;
        screen.destroy();
        // After destroy, the activity itself must no longer be registered as a location listener.
        assertFalse(shadowOf(locations).getLocationUpdateListeners().contains(screen.get()));
    }

    /** The alerts the stand-in server answers now at the latitude on the meridian. */
    static JSONArray alertsAt(double lat) throws Exception {
        // Asks the server's forecast endpoint for the point (lat, 0.0) and returns the "alert"
        // array inside "alerts". An empty array means no alert there.
        try (InputStream in = new URL(server.url() + "/v1/forecast.json?q=" + lat + ",0.0").openStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("alerts").getJSONArray("alert");
        }
    }

    @Test
    public void startedAlertsPostThePlacesAlertHourlyUntilStopped() throws Exception {
        double lat = -60;
        // Steps north one degree at a time from −60 until the server reports an alert at that
        // latitude.
        while (alertsAt(lat).length() == 0) {
            lat++;
        }
        JSONObject alert = alertsAt(lat).getJSONObject(0);
        // The expected notification is the alert's headline as its title and its desc as its text.
        String posted = alert.getString("headline") + "|" + alert.getString("desc");
        OpenWeatherHomeActivity home = OpenWeatherHomeActivityTest.homeWithWeather(lat, 0);
        home.notificationImage.performClick();
        // Builds the alert screen from the intent the home screen's notification icon started.
        WeatherAlertActivity screen = Robolectric.buildActivity(WeatherAlertActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // The content view's first child holds the buttons: child 0 starts the service and child 1
        // stops it.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        buttons.getChildAt(0).performClick();
        // Creates the service from the intent the start button sent, then delivers one start
        // command with flags 0 and start id 1.
        ServiceController<WeatherAlertService> service = Robolectric.buildService(WeatherAlertService.class, shadowOf(home.getApplication()).getNextStartedService()).create().startCommand(0, 1);
        NotificationManager notifications = screen.getSystemService(NotificationManager.class);
        BooleanSupplier shown = () -> shadowOf(notifications).getAllNotifications().stream().anyMatch(n -> posted.equals(shadowOf(n).getContentTitle() + "|" + shadowOf(n).getContentText()));
        waitFor(shown);
        // Clearing every notification and then advancing the main looper by an hour checks that
        // the service posts the alert again on its next hourly run.
        notifications.cancelAll();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
        waitFor(shown);

        buttons.getChildAt(1).performClick();
        // The stop button must have sent a stop request for WeatherAlertService.
        assertEquals(WeatherAlertService.class.getName(), shadowOf(home.getApplication()).getNextStoppedService().getComponent().getClassName());
        service.destroy();
        assertFalse(WeatherAlertService.isRunning);
        // The service posts itself as a Runnable on its handler, and destroy must remove that
        // pending run.
        assertFalse(service.get().handler.hasCallbacks(service.get()));
    }

    @Test
    public void alertsAtAPlaceWithoutAlertsPostNone() throws Exception {
        OpenWeatherHomeActivity.latitude = -60;
        // Mirrors the scan above: finds the first latitude from −60 upward with no alerts.
        while (alertsAt(OpenWeatherHomeActivity.latitude).length() > 0) {
            OpenWeatherHomeActivity.latitude++;
        }
        OpenWeatherHomeActivity.longitude = 0;
        ServiceController<WeatherAlertService> service = Robolectric.buildService(WeatherAlertService.class).create().startCommand(0, 1);
        waitFor(() -> ShadowLog.getLogsForTag("Constraints").stream().anyMatch(l -> l.msg.startsWith(" WeatherAlertService ==> onResponse: {")));
        // Runs any notification work still posted on the main looper before notifications are
        // counted.
        shadowOf(Looper.getMainLooper()).idle();
        // The service's own foreground notification only.
        assertEquals(1, shadowOf(service.get().getSystemService(NotificationManager.class)).size());
        service.destroy();
    }

    @Test
    public void notificationPublisherPostsTheNotificationUnderItsId() {
        Context context = RuntimeEnvironment.getApplication();
        // A small icon is set because a notification is built with one. Channel "10001" only
        // labels it.
        Notification notification = new NotificationCompat.Builder(context, "10001").setSmallIcon(android.R.drawable.ic_dialog_info).build();
        // The receiver reads the notification and its id from the extras and posts it through
        // NotificationManager under that id, which here is 7.
        new MyNotificationPublisher().onReceive(context, new Intent().putExtra("notification", notification).putExtra("notification-id", 7));
        assertSame(notification, shadowOf(context.getSystemService(NotificationManager.class)).getNotification(7));
    }
}
