/*
 * Runs SplashActivity against a local WeatherStandInServer whose address is passed in through the
 * ApiHost system property, and checks which screen it opens next. nextScreen polls because the
 * config fetch answers on another thread: each round sleeps briefly for the network, then advances
 * the paused main looper's clock. The cases cover a working fetch, a fetch that answers 500, no
 * network, a stored config with each splash ad type, and leaving before the delayed steps run.
 */
package radar.accurate.weather.forecast.live.SplashScreenModule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.pixplicity.easyprefs.library.Prefs;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;

import network.ApiHost;
import radar.accurate.weather.forecast.live.newUI.HomeActivity_NEW;
import server.WeatherStandInServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * A new server for each test instance. tearDown stops it and clears the host property, so no
     * test sees another test's address.
     */
    private WeatherStandInServer server = WeatherStandInServer.start(0);

    @After
    public void tearDown() {
        System.clearProperty(ApiHost.PROPERTY);
        server.stop();
    }

    /** Runs the splash until it starts the next screen and returns that screen's class name. */
    static String nextScreen() throws InterruptedException {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // Up to 300 rounds of 20 ms real sleep plus 100 ms of looper time, which is about 6 s real
        // and 30 s simulated, before the assertNotNull below fails.
        for (int i = 0; i < 300 && shadowOf(splash).peekNextStartedActivity() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        return next.getComponent().getClassName();
    }

    /** A stored config with splash ads on, and a config host that doesn't answer. */
    private void storedConfigAndNoFetch(String type) {
        // Splash ads on, the splash ad type chosen by the caller, and a seconds delay of 3.
        Prefs.putString("STORED_ADSID", "{\"adsData\":[{\"adsShowFlag\":\"on\",\"delayType\":\"sec\",\"delayClickTime\":3,"
                + "\"adsPriority\":\"am\",\"adsPrioType\":\"auto\",\"amOpner\":\"\",\"amInterstitial\":\"\",\"splashAdsFlag\":\"on\","
                + "\"splashAdsType\":\"" + type + "\",\"fbAppId\":\"\"}]}");
        // The server is stopped before the host is pointed at it, so the address goes unanswered,
        // the fetch fails and the stored config is all the splash has.
        server.stop();
        System.setProperty(ApiHost.PROPERTY, server.url());
    }

    @Test
    public void onlineStoresTheFetchedConfigAndOpensHome() throws InterruptedException {
        System.setProperty(ApiHost.PROPERTY, server.url());
        assertEquals(HomeActivity_NEW.class.getName(), nextScreen());
        // The regex keeps only the captured value after splashAdsFlag. If the key were missing,
        // the whole JSON would remain and the comparison would fail.
        assertEquals("off", Prefs.getPreferences().getString("STORED_ADSID", "").replaceAll(".*\"splashAdsFlag\":\"(\\w+)\".*", "$1"));
    }

    @Test
    public void fetchedSplashAdsOnOpensOnboarding() throws InterruptedException {
        // Set before the fetch so the served config turns splash ads on. It is cleared in finally
        // so it cannot leak into later tests.
        System.setProperty("weather.splashAdsFlag", "on");
        System.setProperty(ApiHost.PROPERTY, server.url());
        try {
            assertEquals(LetsGoActivity.class.getName(), nextScreen());
        } finally {
            System.clearProperty("weather.splashAdsFlag");
        }
    }

    @Test
    public void configFetchAnswering500KeepsTheStoredConfig() throws Exception {
        storedConfigAndNoFetch("inter");
        String stored = Prefs.getPreferences().getString("STORED_ADSID", null);
        // A second server on a free loopback port answers every path with 500 and no body (length
        // -1), so the response is not successful.
        HttpServer failing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        failing.createContext("/", ex -> ex.sendResponseHeaders(500, -1));
        failing.start();
        // Replaces the unanswered host set by storedConfigAndNoFetch.
        System.setProperty(ApiHost.PROPERTY, "http://127.0.0.1:" + failing.getAddress().getPort());
        try {
            assertEquals(LetsGoActivity.class.getName(), nextScreen());
        } finally {
            failing.stop(0);
        }
        // The 500 must leave the stored config exactly as it was.
        assertEquals(stored, Prefs.getPreferences().getString("STORED_ADSID", null));
    }

    @Test
    public void offlineWithoutConfigToastsAndOpensHome() throws InterruptedException {
        // Wi-Fi and mobile are both reported as disconnected, so any connectivity check finds no
        // network.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        for (int type : new int[]{ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        assertEquals(HomeActivity_NEW.class.getName(), nextScreen());
        assertEquals("Please Check Your Internet Connectivity.. and try Again", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backBeforeTheDelayedStepsOpensNothing() throws InterruptedException {
        storedConfigAndNoFetch("open");
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        // Back is pressed and the activity destroyed before any looper time passes. The next 100
        // rounds, about 2 s real and 10 s simulated, give every delayed step a chance to fire.
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        for (int i = 0; i < 100; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertNull(shadowOf(controller.get()).peekNextStartedActivity());
    }

    @Test
    public void splashAppOpenAdThatNeverFillsGoesToLetsGo() throws InterruptedException {
        storedConfigAndNoFetch("open");
        // The app-open ad never loads, yet the splash must still move on.
        assertEquals(LetsGoActivity.class.getName(), nextScreen());
    }

    @Test
    public void splashInterstitialGateGoesToLetsGo() throws InterruptedException {
        storedConfigAndNoFetch("inter");
        assertEquals(LetsGoActivity.class.getName(), nextScreen());
    }
}
