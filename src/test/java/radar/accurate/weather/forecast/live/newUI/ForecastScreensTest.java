package radar.accurate.weather.forecast.live.newUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.forecast.adapters.DailyAdapter;
import network.ApiHost;
import radar.accurate.weather.forecast.live.R;
import radar.accurate.weather.forecast.live.astronomy.AstronomyActivity;
import radar.accurate.weather.forecast.live.newUI.weekendweather.WeekendWeatherActivity;
import radar.accurate.weather.forecast.live.weathermodel.DailyModelClass;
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
        HomeActivity_NEW.latitude = 48.857;
        HomeActivity_NEW.longitude = 2.352;
        home = Robolectric.setupActivity(HomeActivity_NEW.class);
        home.fetchWeatherData(48.857, 2.352);
        waitFor(() -> home.dailyList != null && home.minutelyList != null && !home.weatherList.isEmpty());
    }

    @After
    public void tearDown() {
        System.clearProperty(ApiHost.PROPERTY);
        server.stop();
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    static String date(String pattern, String seconds) {
        return new SimpleDateFormat(pattern).format(new Date(Long.parseLong(seconds) * 1000L));
    }

    @Test
    public void dailyMinuteForecastShowsHeaderAndThePanelOfTheCarouselItem() {
        Intent intent = new Intent().putExtra("dailydata", (Serializable) home.dailyList).putExtra("hourlydata", (Serializable) home.hourlyList)
                .putExtra("minutedata", (Serializable) home.minutelyList).putExtra("weatherdata", (Serializable) home.weatherList);
        DailyMinuteForecast screen = Robolectric.buildActivity(DailyMinuteForecast.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(home.weatherList.get(0).getTemperatureMetric() + " °C", screen.currentWeatherText.getText().toString());
        assertEquals(date("EEE, d MMM", home.dailyList.get(0).getDailyDate()), screen.dailyDateText.getText().toString());

        screen.dailyScrollView.scrollToPosition(3);
        assertEquals(date("EEE, d MMM", home.dailyList.get(3).getDailyDate()), screen.dailyDateText.getText().toString());
        assertEquals(home.dailyList.get(3).getDailyHumidity() + "%", screen.dailyHumidityText.getText().toString());

        screen.hourlyScrollView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.container).performClick();
        assertEquals(1, screen.hourlyScrollView.getCurrentItem());
        assertEquals(date("hh:mm aa", home.hourlyList.get(1).getHourlyDate()), screen.hourlyTimeText.getText().toString());
    }

    @Test
    public void dailyRowTapExpandsItAndASecondTapCollapsesIt() {
        Intent intent = new Intent().putExtra("dailydata", (Serializable) home.dailyList).putExtra("hourlydata", (Serializable) home.hourlyList)
                .putExtra("minutedata", (Serializable) home.minutelyList).putExtra("weatherdata", (Serializable) home.weatherList);
        DailyMinuteForecast screen = Robolectric.buildActivity(DailyMinuteForecast.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        DailyAdapter.DailyViewHolder row = (DailyAdapter.DailyViewHolder) screen.dailyScrollView.findViewHolderForAdapterPosition(0);
        row.dateLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        row = (DailyAdapter.DailyViewHolder) screen.dailyScrollView.findViewHolderForAdapterPosition(0);
        assertEquals(View.VISIBLE, row.childLayout.getVisibility());
        row.dateLayout.performClick();
        assertEquals(View.GONE, row.childLayout.getVisibility());
        assertEquals(-1, DailyAdapter.selectedPosition);
    }

    @Test
    public void weekendShowsSaturdayAndSundayAndTheLabelsSwitchTheDay() {
        List<DailyModelClass> weekend = new ArrayList<>();
        for (DailyModelClass day : home.dailyList) {
            if (date("u", day.getDailyDate()).matches("[67]")) {
                weekend.add(day);
            }
        }
        WeekendWeatherActivity screen = Robolectric.buildActivity(WeekendWeatherActivity.class,
                new Intent().putExtra("name", (Serializable) home.dailyList)).setup().get();
        assertEquals(date("EEEE , dd MMMM yyyy", weekend.get(0).getDailyDate()), screen.leftDayLabel.getText().toString());
        assertEquals(date("EEEE , dd MMMM yyyy", weekend.get(1).getDailyDate()), screen.rightDayLabel.getText().toString());
        assertEquals(date("hh:mm aa", weekend.get(0).getDailySunRise()), screen.sunriseText.getText().toString());

        screen.rightButton.performClick();
        assertEquals(date("hh:mm aa", weekend.get(1).getDailySunRise()), screen.sunriseText.getText().toString());
        assertEquals("Day : " + ((weekend.get(1).getDailyDayTemp() * 9 / 5) + 32) + "°F", screen.dayTempText.getText().toString());
        screen.leftButton.performClick();
        assertEquals(date("hh:mm aa", weekend.get(0).getDailySunRise()), screen.sunriseText.getText().toString());
    }

    @Test
    public void astronomyShowsTheHomePosition() throws InterruptedException {
        AstronomyActivity screen = Robolectric.setupActivity(AstronomyActivity.class);
        waitFor(() -> screen.moonIlluminationText.length() > 0);
        assertEquals(home.sunriseText.getText().toString(), screen.sunriseText.getText().toString());
        assertEquals(home.moonPhaseText.getText().toString(), screen.moonPhaseText.getText().toString());
        assertTrue(screen.moonriseText.getText().toString().matches("\\d\\d:\\d\\d [AP]M"));
        assertTrue(screen.moonIlluminationText.getText().toString().matches("\\d+%"));
    }
}
