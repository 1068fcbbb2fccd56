/*
 * Covers the start-up screens without a network: the launcher entries and their labels as read
 * through PackageManager, the onboarding chain from LetsGoActivity to HomeActivity_NEW with its
 * share and privacy branches, the exit prompt on LetsGoActivity, the privacy text, and the rating
 * screen. click performs a real click, drains the main looper so posted work runs, and returns the
 * next activity the screen asked for, or null.
 */
package radar.accurate.weather.forecast.live.SplashScreenModule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.pixplicity.easyprefs.library.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import radar.accurate.weather.forecast.live.R;
import radar.accurate.weather.forecast.live.acccuweather.WeatherHomeActivity;
import radar.accurate.weather.forecast.live.newUI.HomeActivity_NEW;
import radar.accurate.weather.forecast.live.openweather.OpenWeatherHomeActivity;

@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {

    /**
     * getNextStartedActivity also removes the intent it returns, so each click reads only its own
     * start.
     */
    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void launcherListsSplashAndTheTwoOtherHomeScreensUnderTheirOwnLabels() {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // Limited to the app's own package, so only its own launcher activities count; each must
        // be exported for the launcher to start it.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("radar.accurate.weather.forecast.live");
        Map<String, String> labels = new HashMap<>();
        for (ResolveInfo entry : pm.queryIntentActivities(launcher, 0)) {
            assertTrue(entry.activityInfo.exported);
            labels.put(entry.activityInfo.name, entry.loadLabel(pm).toString());
        }
        // Map equality means exactly these three entries, no more and no fewer.
        assertEquals(Map.of(SplashActivity.class.getName(), "Weather", OpenWeatherHomeActivity.class.getName(), "Weather (OpenWeather)",
                WeatherHomeActivity.class.getName(), "Weather (AccuWeather)"), labels);
    }

    @Test
    public void onboardingLeadsToHomeWithShareAndPrivacy() {
        LetsGoActivity letsGo = Robolectric.setupActivity(LetsGoActivity.class);
        assertEquals(NextActivity.class.getName(), click(letsGo, R.id.iv_letsgo).getComponent().getClassName());

        // Built afresh rather than from the click's intent, because Robolectric only records that
        // intent and never starts the screen.
        NextActivity next = Robolectric.setupActivity(NextActivity.class);
        Intent chooser = click(next, R.id.lnr_share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share intent in EXTRA_INTENT, whose text must end with the
        // app's store address.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=radar.accurate.weather.forecast.live"));
        assertEquals(ActPrivacy.class.getName(), click(next, R.id.lnr_privacy).getComponent().getClassName());
        assertEquals(ActivityStartAppDescription.class.getName(), click(next, R.id.iv_next).getComponent().getClassName());

        ActivityStartAppDescription description = Robolectric.setupActivity(ActivityStartAppDescription.class);
        assertEquals(HomeActivity_NEW.class.getName(), click(description, R.id.iv_start).getComponent().getClassName());
    }

    @Test
    public void backOnLetsGoWithExitFlagAsksFirst() {
        // Exit flow on and every other ad flag off, so back brings up the exit prompt with no ad
        // attempt.
        Prefs.putString("STORED_ADSID", "{\"adsData\":[{\"exitFlowFlag\":\"on\",\"adsShowFlag\":\"off\",\"accidentAdsShow\":\"off\",\"extraAdShow\":\"off\"}]}");
        LetsGoActivity letsGo = Robolectric.setupActivity(LetsGoActivity.class);
        letsGo.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // The yes button sits two levels inside a SnackbarLayout, so the prompt is a Snackbar, and
        // its visibility is read through that layout.
        TextView yes = letsGo.findViewById(R.id.btn_yes);
        assertFalse(letsGo.isFinishing());
        letsGo.findViewById(R.id.close_exit).performClick();
        // One second of looper time lets the Snackbar finish hiding before its visibility is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(((Snackbar.SnackbarLayout) yes.getParent().getParent()).isShown());

        // A second back shows the prompt again, and yes finishes the activity.
        letsGo.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        letsGo.findViewById(R.id.btn_yes).performClick();
        assertTrue(letsGo.isFinishing());
    }

    @Test
    public void privacyScreenShowsThePolicy() {
        ActPrivacy privacy = Robolectric.setupActivity(ActPrivacy.class);
        assertEquals(privacy.getString(R.string.privacy_policy_text), ((TextView) privacy.findViewById(R.id.privacy_text)).getText().toString());
    }

    @Test
    public void ratingLightsStarsAndRoutesBySubmittedRating() {
        // rated is static, so it is reset before each test that depends on it.
        RatingActivity.rated = false;
        RatingActivity rating = Robolectric.setupActivity(RatingActivity.class);
        // Advances the looper 2 s before the first click, so any timed start-up work has already
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Submitting with no star chosen only shows a toast.
        rating.submitButton.performClick();
        assertEquals("Please rate anyone star...", ShadowToast.getTextOfLatestToast());

        // Choosing the third star fills it, while the fourth keeps the empty star drawable.
        rating.thirdStar.performClick();
        assertEquals(R.drawable.rate_fill_star, shadowOf(rating.thirdStar.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.rate_star, shadowOf(rating.fourthStar.getBackground()).getCreatedFromResId());
        // Three stars: thanks the user, records ISRating and opens nothing.
        rating.submitButton.performClick();
        assertEquals("Thank you! For Rating", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(rating).getNextStartedActivity());
        assertTrue(Prefs.getPreferences().getBoolean("ISRating", false));

        // Five stars instead opens the store listing and sets RESULT_OK.
        RatingActivity rating5 = Robolectric.setupActivity(RatingActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        rating5.fifthStar.performClick();
        rating5.submitButton.performClick();
        assertEquals("market://details?id=radar.accurate.weather.forecast.live", shadowOf(rating5).getNextStartedActivity().getDataString());
        assertEquals(Activity.RESULT_OK, shadowOf(rating5).getResultCode());
    }

    @Test
    public void ratingCloseSetsItsPrefs() {
        RatingActivity.rated = false;
        RatingActivity rating = Robolectric.setupActivity(RatingActivity.class);
        // Closing without a rating marks rated, sets ISStartAd, cancels the result and finishes.
        rating.closeButton.performClick();
        assertTrue(RatingActivity.rated);
        assertTrue(Prefs.getPreferences().getBoolean("ISStartAd", false));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(rating).getResultCode());
        assertTrue(rating.isFinishing());
    }
}
