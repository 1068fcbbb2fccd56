/*
 * Tests the screens reached from the home screen, all fed with the lists the home screen fetched.
 * setUp starts a WeatherStandInServer and points ApiHost.PROPERTY at it. It sets the static home
 * coordinates, starts HomeActivity_NEW, calls fetchWeatherData and waits until the daily, minutely
 * and current lists are filled. Each test hands those lists on as Serializable extras, either in
 * the intents home starts itself or through homeLists. ApiHost.PROPERTY is a JVM-wide system
 * property, so tearDown clears it and stops the server before the next test.
 */
package radar.accurate.weather.forecast.live.newUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static radar.accurate.weather.forecast.live.newUI.HomeActivity_NEWTest.waitFor;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.core.content.ContextCompat;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.forecast.adapters.DailyAdapter;
import network.ApiHost;
import radar.accurate.weather.forecast.live.R;
import radar.accurate.weather.forecast.live.SplashScreenModule.ActPrivacy;
import radar.accurate.weather.forecast.live.applanguagechange.AppLanguageChanger;
import radar.accurate.weather.forecast.live.astronomy.AstronomyActivity;
import radar.accurate.weather.forecast.live.newUI.weekendweather.WeekendWeatherActivity;
import radar.accurate.weather.forecast.live.weathermodel.DailyModelClass;
import radar.accurate.weather.forecast.live.weathermodel.HourlyModelClass;
import server.WeatherStandInServer;

/** The forecast screens opened from the home screen, fed with the lists the home screen fetched from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ForecastScreensTest {
    private WeatherStandInServer server;
    private HomeActivity_NEW home;

    @Before
    public void setUp() throws InterruptedException {
        server = WeatherStandInServer.start(0);
        System.setProperty(ApiHost.PROPERTY, server.url());
        // latitude and longitude are static on HomeActivity_NEW, so they outlive this test and are
        // also what screens started without extras, such as AstronomyActivity, find.
        HomeActivity_NEW.latitude = 48.857;
        HomeActivity_NEW.longitude = 2.352;
        home = Robolectric.setupActivity(HomeActivity_NEW.class);
        // The weather request is started directly rather than through a location update; waitFor
        // then idles the main looper until the asynchronous replies have filled the lists.
        home.fetchWeatherData(48.857, 2.352);
        waitFor(() -> home.dailyList != null && home.minutelyList != null && !home.weatherList.isEmpty());
    }

    @After
    public void tearDown() {
        System.clearProperty(ApiHost.PROPERTY);
        server.stop();
    }

    /**
     * Turns a Unix time in seconds, which the models keep as a String, into text using the default
     * locale and time zone. For example, "60" becomes 60000 ms before formatting. Pattern "u"
     * gives the ISO day number, Monday 1 to Sunday 7.
     */
    static String date(String pattern, String seconds) {
        return new SimpleDateFormat(pattern).format(new Date(Long.parseLong(seconds) * 1000L));
    }

    /**
     * Puts the four fetched lists under the extra keys DailyMinuteForecast reads. The casts select
     * the Serializable overload of putExtra, and they throw ClassCastException if a list type is
     * not Serializable.
     */
    private Intent homeLists() {
        return new Intent().putExtra("dailydata", (Serializable) home.dailyList).putExtra("hourlydata", (Serializable) home.hourlyList)
                .putExtra("minutedata", (Serializable) home.minutelyList).putExtra("weatherdata", (Serializable) home.weatherList);
    }

    @Test
    public void menuRowsOpenTheirScreensWithTheLists() {
        home.findViewById(R.id.menu_button).performClick();
        // The menu is built from the intent home started, so it receives the same extras home
        // sent.
        Nav_drawer_menu menu = Robolectric.buildActivity(Nav_drawer_menu.class, shadowOf(home).getNextStartedActivity()).setup().get();
        menu.weatherForecastLayout.performClick();
        // getNextStartedActivity also removes the intent from the queue, so each later check sees
        // only the latest tap.
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(DailyMinuteForecast.class.getName(), next.getComponent().getClassName());
        assertEquals(home.dailyList.size(), ((List<?>) next.getSerializableExtra("dailydata")).size());
        assertEquals(home.minutelyList.size(), ((List<?>) next.getSerializableExtra("minutedata")).size());
        menu.uvIndexLayout.performClick();
        next = shadowOf(menu).getNextStartedActivity();
        assertEquals(UvIndex.class.getName(), next.getComponent().getClassName());
        // UvIndex reads the hourly list under the key "name".
        assertEquals(home.hourlyList.size(), ((List<?>) next.getSerializableExtra("name")).size());
        menu.shareAppLayout.performClick();
        // Share opens a chooser, so only the intent action is checked, not a component.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(menu).getNextStartedActivity().getAction());
        menu.menuPolicyLayout.performClick();
        assertEquals(ActPrivacy.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        menu.findViewById(R.id.language_button).performClick();
        assertEquals(AppLanguageChanger.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void moreFeaturesShowsUvBandWeekendAndAstronomyAndOpensUvScreen() throws InterruptedException {
        // UVI 6 must fall in the band labelled "High".
        home.hourlyList.get(0).setHourlyUVI(6);
        home.dailyList.get(0).setDailyMorningTemp(-50);
        home.dailyList.get(0).setDailyEveningTemp(-50);
        home.findViewById(R.id.more_features).performClick();
        MoreFeaturesActivity screen = Robolectric.buildActivity(MoreFeaturesActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals("UV index 6", screen.uvIndexText.getText().toString());
        assertEquals("High", screen.uvIndexDescText.getText().toString());
        assertEquals(date("EEE, d MMM", screen.weekendDays.get(0).getDailyDate()), screen.weekendDateText.getText().toString());
        assertEquals("7", date("u", screen.weekendDays.get(0).getDailyDate()));
        assertEquals(screen.weekendDays.get(0).getDailyMorningTemp() + "°C", screen.morningTempText.getText().toString());
        assertEquals(screen.weekendDays.get(0).getDailyEveningTemp() + "°C", screen.eveningTempText.getText().toString());
        // The moon phase arrives by its own request; waiting for it makes sure the astronomy part
        // is filled before the sunset text is compared with home's.
        waitFor(() -> screen.moonPhaseText.length() > 0);
        assertEquals(home.sunsetText.getText().toString(), screen.sunsetText.getText().toString());

        screen.uvIndexViewMore.performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(UvIndex.class.getName(), next.getComponent().getClassName());
        assertEquals(home.hourlyList.size(), ((List<?>) next.getSerializableExtra("name")).size());
    }

    @Test
    public void uvCardTapPutsThatHourInTheHeaderWithItsBandColour() {
        List<HourlyModelClass> hours = home.hourlyList;
        // UVI 1 is expected in the uv_low band and 11 in the uv_extreem band, as the colour checks
        // below show.
        hours.get(0).setHourlyUVI(1);
        hours.get(2).setHourlyUVI(11);
        UvIndex screen = Robolectric.buildActivity(UvIndex.class, new Intent().putExtra("name", (Serializable) hours)).setup().get();
        // Lets the list lay out its cards so getChildAt(2) returns a view.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", screen.uvIndexTextView.getText().toString());
        assertEquals(ContextCompat.getColor(screen, R.color.uv_low), screen.uvIndexTextView.getCurrentTextColor());

        // Tapping the third card moves that hour (UVI 11) into the header, with its time in
        // 12-hour form.
        screen.uvRecyclerView.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("11", screen.uvIndexTextView.getText().toString());
        assertEquals(date("hh:mm aa", hours.get(2).getHourlyDate()), screen.timeTextView.getText().toString());
        assertEquals(ContextCompat.getColor(screen, R.color.uv_extreem), screen.uvIndexTextView.getCurrentTextColor());
        // The tapped card is recoloured orange, which is read from the CardView background.
        assertEquals(ContextCompat.getColor(screen, R.color.orange),
                ((androidx.cardview.widget.CardView) screen.uvRecyclerView.getChildAt(2)).getCardBackgroundColor().getDefaultColor());
    }

    @Test
    public void dailyMinuteForecastShowsHeaderAndThePanelOfTheCarouselItem() {
        DailyMinuteForecast screen = Robolectric.buildActivity(DailyMinuteForecast.class, homeLists()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(home.weatherList.get(0).getTemperatureMetric() + " °C", screen.currentWeatherText.getText().toString());
        // Only the shape is checked, e.g. "Today, " followed by a three-letter word and two
        // digits, because the real date depends on when the test runs.
        assertTrue(screen.currentDateText.getText().toString().matches("Today, \\w{3} \\d\\d"));
        assertEquals(date("EEE, d MMM", home.dailyList.get(0).getDailyDate()), screen.dailyDateText.getText().toString());

        // The daily header follows the carousel position, so after scrolling to index 3 both date
        // and humidity must be day 3's.
        screen.dailyScrollView.scrollToPosition(3);
        assertEquals(date("EEE, d MMM", home.dailyList.get(3).getDailyDate()), screen.dailyDateText.getText().toString());
        assertEquals(home.dailyList.get(3).getDailyHumidity() + "%", screen.dailyHumidityText.getText().toString());

        // Tapping the container of hourly item 1 puts that hour's time in the hourly header.
        screen.hourlyScrollView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.container).performClick();
        assertEquals(date("hh:mm aa", home.hourlyList.get(1).getHourlyDate()), screen.hourlyTimeText.getText().toString());
    }

    @Test
    public void dailyRowTapExpandsItAndASecondTapCollapsesIt() {
        DailyMinuteForecast screen = Robolectric.buildActivity(DailyMinuteForecast.class, homeLists()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        DailyAdapter.DailyViewHolder row = (DailyAdapter.DailyViewHolder) screen.dailyScrollView.findViewHolderForAdapterPosition(0);
        // After the first tap the looper is idled and the holder at position 0 is looked up again,
        // because the adapter can bind a different holder once it notifies the change.
        row.dateLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        row = (DailyAdapter.DailyViewHolder) screen.dailyScrollView.findViewHolderForAdapterPosition(0);
        assertEquals(View.VISIBLE, row.childLayout.getVisibility());
        row.dateLayout.performClick();
        assertEquals(View.GONE, row.childLayout.getVisibility());
        // selectedPosition is static on DailyAdapter and is -1 once no row is expanded; being
        // static, it carries over between screens and tests.
        assertEquals(-1, DailyAdapter.selectedPosition);
    }

    @Test
    public void weekendShowsSaturdayAndSundayAndTheLabelsSwitchTheDay() {
        List<DailyModelClass> weekend = new ArrayList<>();
        for (DailyModelClass day : home.dailyList) {
            // ISO days 6 and 7 are Saturday and Sunday. The list keeps home's order, so its first
            // two entries must match the left and right labels.
            if (date("u", day.getDailyDate()).matches("[67]")) {
                weekend.add(day);
            }
        }
        WeekendWeatherActivity screen = Robolectric.buildActivity(WeekendWeatherActivity.class,
                new Intent().putExtra("name", (Serializable) home.dailyList)).setup().get();
        assertEquals(date("EEEE , dd MMMM yyyy", weekend.get(0).getDailyDate()), screen.leftDayLabel.getText().toString());
        assertEquals(date("EEEE , dd MMMM yyyy", weekend.get(1).getDailyDate()), screen.rightDayLabel.getText().toString());
        assertEquals(date("hh:mm aa", weekend.get(0).getDailySunRise()), screen.sunriseText.getText().toString());
        assertNotEquals("UV index : 0.0", screen.uvIndexText.getText().toString());

        // The right button switches the details to the second weekend day, and the left button
        // switches back to the first.
        screen.rightButton.performClick();
        assertEquals(date("hh:mm aa", weekend.get(1).getDailySunRise()), screen.sunriseText.getText().toString());
        assertEquals("Day : " + weekend.get(1).getDailyDayTemp() + "°C", screen.dayTempText.getText().toString());
        screen.leftButton.performClick();
        assertEquals(date("hh:mm aa", weekend.get(0).getDailySunRise()), screen.sunriseText.getText().toString());
    }

    @Test
    @Config(qualifiers = "ar")
    public void weekendScreensFindTheWeekendUnderALocaleWithArabicDigits() {
        // The "name" extra is added on top of homeLists because both screens read the daily list
        // under that key.
        Intent lists = homeLists().putExtra("name", (Serializable) home.dailyList);
        WeekendWeatherActivity weekend = Robolectric.buildActivity(WeekendWeatherActivity.class, lists).setup().get();
        MoreFeaturesActivity more = Robolectric.buildActivity(MoreFeaturesActivity.class, lists).setup().get();
        // Under the "ar" qualifier, the default locale writes digits in another script, so the
        // check formats with Locale.US. That way "6" and "7" can be matched as ASCII digits.
        SimpleDateFormat isoDay = new SimpleDateFormat("u", Locale.US);
        assertTrue(isoDay.format(new Date(Long.parseLong(weekend.weekendDays.get(1).getDailyDate()) * 1000L)).matches("[67]"));
        assertEquals("7", isoDay.format(new Date(Long.parseLong(more.weekendDays.get(0).getDailyDate()) * 1000L)));
    }

    @Test
    public void astronomyShowsTheHomePosition() throws InterruptedException {
        // AstronomyActivity gets no extras, so it must use the static coordinates and show the
        // same sunrise and moon phase as home. Moonrise is only checked for 12-hour form and
        // illumination for a whole percentage.
        AstronomyActivity screen = Robolectric.setupActivity(AstronomyActivity.class);
        waitFor(() -> screen.moonIlluminationText.length() > 0);
        assertEquals(home.sunriseText.getText().toString(), screen.sunriseText.getText().toString());
        assertEquals(home.moonPhaseText.getText().toString(), screen.moonPhaseText.getText().toString());
        assertTrue(screen.moonriseText.getText().toString().matches("\\d\\d:\\d\\d [AP]M"));
        assertTrue(screen.moonIlluminationText.getText().toString().matches("\\d+%"));
    }
}
