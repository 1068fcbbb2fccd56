/*
 * Drives the ad helpers under Robolectric with configs written straight into the STORED_ADSID
 * preference. The static AdsKeyConstant counters and gates are reset before each test, so one
 * test's calls do not leak into the next. Each scenario checks only what a caller sees: whether
 * Show_With_Intent starts the target screen at once or only after the main looper runs the ad
 * callbacks, whether loadShowFullScreenAds calls its close callback exactly once and when, and
 * what the native helpers leave in their container and the log. The logged onAdFailedToLoad
 * messages show that every load fails here, so the fallback chains run to their end.
 */
package radar.accurate.weather.forecast.live.SplashAds.adsmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pixplicity.easyprefs.library.Prefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import radar.accurate.weather.forecast.live.R;
import radar.accurate.weather.forecast.live.SplashAds.adsmodule.OldAds.OldInterstitial;

@RunWith(RobolectricTestRunner.class)
public class AdsModuleTest {
    private Activity activity;
    /**
     * Counts calls to the close callback; closesAtOnce resets it to 0 on each call.
     */
    private int closes;

    @Before
    public void setUp() {
        // Static state shared by every helper: 0 restarts the click count, true opens the seconds
        // gate, and 0 clears TOTAL_ADX_AD_DISPLAY.
        AdsKeyConstant.interstitial_delay_click_time = 0;
        AdsKeyConstant.isTimeToShowFullScreen = true;
        AdsKeyConstant.TOTAL_ADX_AD_DISPLAY = 0;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Stores an ads config entry whose every ad unit id is set; limits 3, none shown yet. */
    private static void storeConfig(String showFlag, String delayType, int clickTime, String priority) {
        // adsPrioType follows the priority: "auto" for auto, otherwise "fixed". The delaySecTime
        // is always 30000 here.
        Prefs.putString(AdsKeyConstant.STORED_ADSID, "{\"adsData\":[{\"adsShowFlag\":\"" + showFlag
                + "\",\"delayType\":\"" + delayType + "\",\"delayClickTime\":" + clickTime
                + ",\"delaySecTime\":30000,\"adsPrioType\":\"" + ("auto".equals(priority) ? "auto" : "fixed")
                + "\",\"adsPriority\":\"" + priority + "\",\"amAdsLimit\":3,\"fbAdsLimit\":3,\"adxAdsLimit\":3,"
                + "\"amInterstitial\":\"am-i\",\"fbInterstitial\":\"fb-i\",\"adxInterstitial\":\"adx-i\","
                + "\"amNative\":\"am-n\",\"fbNative\":\"fb-n\",\"adxNative\":\"adx-n\"}]}");
    }

    private static void idle() {
        // Runs everything now due on the paused main looper, letting queued ad callbacks fire.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Show_With_Intent navigates; through an ad attempt only once the ad callbacks have run. */
    private void assertShowWithIntent(boolean finish, boolean viaAd) {
        // A fresh caller on each call, so its started-activity queue and finishing state start
        // empty.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Dialog.class only serves as a component to compare; Robolectric records the intent but
        // never opens the screen.
        Intent intent = new Intent(caller, Dialog.class);
        new Admob_Interstitial(caller).Show_With_Intent(intent, finish);
        Intent started = shadowOf(caller).getNextStartedActivity();
        // When an ad is tried, navigation waits. Only after idle does the screen start, and the
        // dialog shown meanwhile must be closed by then.
        if (viaAd) {
            assertNull(started);
            idle();
            started = shadowOf(caller).getNextStartedActivity();
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
        assertEquals(intent.getComponent(), started.getComponent());
        // The finish flag is honoured on both paths, with or without an ad attempt.
        assertEquals(finish, caller.isFinishing());
    }

    @Test
    public void showWithIntentStartsTheScreenAndFinishesWhenAsked() {
        for (boolean finish : new boolean[]{false, true}) {
            // An empty stored config behaves like ads off: the screen starts at once.
            Prefs.putString(AdsKeyConstant.STORED_ADSID, "");
            assertShowWithIntent(finish, false);
            storeConfig("off", "click", 1, "am");
            assertShowWithIntent(finish, false);
            storeConfig("on", "click", 1, "am");
            AdsKeyConstant.interstitial_delay_click_time = 0; // the calls above counted too
            assertShowWithIntent(finish, true);
        }
    }

    @Test
    public void clickDelayTriesAnAdOnEveryNthCallOnly() {
        // With click delay 3, the first two calls go straight through and the third tries an ad.
        // The count then restarts, so the fourth goes straight again.
        storeConfig("on", "click", 3, "fb");
        assertShowWithIntent(false, false);
        assertShowWithIntent(false, false);
        assertShowWithIntent(false, true);
        assertShowWithIntent(false, false);
    }

    @Test
    public void clickCountPassedWhileAdsWereOffTriesAnAdOnceTheyAreOn() {
        // Calls made while ads are off still move the shared click count. Once ads are on, the
        // next call must try an ad instead of waiting for the count to come round.
        storeConfig("off", "click", 1, "am");
        assertShowWithIntent(false, false);
        assertShowWithIntent(false, false);
        storeConfig("on", "click", 1, "am");
        assertShowWithIntent(false, true);

        storeConfig("off", "click", 1, "am");
        assertTrue(closesAtOnce());
        assertTrue(closesAtOnce());
        storeConfig("on", "click", 1, "am");
        assertFalse(closesAtOnce());
    }

    /** Calls loadShowFullScreenAds once; returns whether onAdsClose came before the ad callbacks ran. */
    private boolean closesAtOnce() {
        closes = 0;
        // Any close that happens inside the call itself is already counted when before is read.
        OldInterstitial.loadShowFullScreenAds(activity, () -> closes++);
        int before = closes;
        idle();
        // Exactly once on every path; a second close would make this 2.
        assertEquals(1, closes);
        return before == 1;
    }

    @Test
    public void loadShowFullScreenAdsClosesExactlyOnce() {
        // With nothing stored yet, no ad is tried and the close comes at once.
        assertTrue(closesAtOnce());
        storeConfig("off", "click", 1, "am");
        assertTrue(closesAtOnce());
        AdsKeyConstant.interstitial_delay_click_time = 0; // the calls above counted too
        // Each fixed network, and auto, must try an ad, so the close waits for the callbacks.
        for (String priority : new String[]{"am", "fb", "adx", "auto"}) {
            storeConfig("on", "click", 1, priority);
            assertFalse(priority, closesAtOnce());
        }
    }

    @Test
    public void networkPastItsLimitIsNotTried() {
        storeConfig("on", "click", 1, "adx");
        AdsKeyConstant.TOTAL_ADX_AD_DISPLAY = 4; // a fallback step showed one more than the limit of 3
        // With its total past the limit, the ADX-first config makes both helpers skip the ad
        // entirely.
        assertTrue(closesAtOnce());
        assertShowWithIntent(false, false);
    }

    @Test
    public void secondsDelayTriesAnAdOnlyWhileTheGateIsOpen() {
        storeConfig("on", "sec", 0, "am");
        // In seconds mode a closed gate means no attempt, and opening it lets the next call try
        // one.
        AdsKeyConstant.isTimeToShowFullScreen = false;
        assertTrue(closesAtOnce());
        AdsKeyConstant.isTimeToShowFullScreen = true;
        assertFalse(closesAtOnce());
    }

    private static void assertTemplatesHidden(View inflated) {
        // All three template views must be GONE once every step of the chain has failed.
        for (int id : new int[]{R.id.ads_native_advanced_template_view, R.id.ads_native_banner_template_view,
                R.id.ads_extra_small_native_banner_template_view}) {
            assertEquals(View.GONE, inflated.findViewById(id).getVisibility());
        }
    }

    /**
     * Prefix match on Robolectric's captured log, so any text after the expected start is ignored.
     */
    private static boolean logged(String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.startsWith(message)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void nativeAdvancedRunsItsChainToTheEnd() {
        storeConfig("on", "click", 1, "am");
        ViewGroup container = new FrameLayout(activity);
        new Admob_Native_Advanced(activity).Native_Ads(container);
        // Native_Ads puts a first view in the container at once. After the chain ends that view
        // has been replaced by a different one, and there is still only one child.
        View first = container.getChildAt(0);
        idle();
        assertTrue(logged("FB_Native_onAdFailedToLoad"));
        assertEquals(1, container.getChildCount());
        assertNotSame(first, container.getChildAt(0));
        assertTemplatesHidden(container.getChildAt(0));
    }

    @Test
    public void nativeBannersRunTheirChainsToTheEnd() {
        storeConfig("on", "click", 1, "am");
        ViewGroup container = new FrameLayout(activity);
        new Admob_Native_Banner(activity).Native_Banner(container);
        idle();
        assertTrue(logged("FB_Native_Banner_onAdFailedToLoad"));
        // Both expected failure messages must be logged, and the banner leaves the container
        // empty.
        assertTrue(logged(" Admob Native_Ads  onAdFailedToLoad"));
        assertEquals(0, container.getChildCount());

        ShadowLog.clear();
        // Blank flag and priority: the extra-small banner still reaches the final failure log and
        // adds nothing.
        storeConfig("", "click", 1, "");
        new Admob_Native_Banner_Extra_Small(activity).Native_Banner(container);
        idle();
        assertTrue(logged(" Admob Native_Ads  onAdFailedToLoad"));
        assertEquals(0, container.getChildCount());
    }
}
