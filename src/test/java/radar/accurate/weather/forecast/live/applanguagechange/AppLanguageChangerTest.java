/*
 * Starts the language picker, taps its third row, and checks everything a language choice changes:
 * the activity's configuration locale, the language code stored in "shared_prefs" under
 * "urlLanguage", and a restart through SplashActivity while the picker finishes. The default
 * locale is JVM-wide, so it is restored after each test to keep later tests on the original one.
 */
package radar.accurate.weather.forecast.live.applanguagechange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

import radar.accurate.weather.forecast.live.R;
import radar.accurate.weather.forecast.live.SplashScreenModule.SplashActivity;

@RunWith(RobolectricTestRunner.class)
public class AppLanguageChangerTest {
    /**
     * Captured when the test instance is built, before any tap can change the default locale.
     */
    private final Locale defaultLocale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(defaultLocale);
    }

    @Test
    public void tapSetsLocaleStoresRequestLanguageAndRestartsFromSplash() {
        AppLanguageChanger screen = Robolectric.setupActivity(AppLanguageChanger.class);
        // Runs queued main-looper tasks so the RecyclerView has laid out its rows before
        // getChildAt is used.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = screen.findViewById(R.id.language_list);
        // Row index 2 must be the French entry; the click below depends on this order.
        assertEquals("Français", ((TextView) list.getChildAt(2).findViewById(R.id.languagetext_)).getText().toString());

        list.getChildAt(2).performClick();
        assertEquals(new Locale("fr", "FR"), screen.getResources().getConfiguration().getLocales().get(0));
        // The weather requests read the language from "shared_prefs".
        assertEquals("fr", screen.getSharedPreferences("shared_prefs", Context.MODE_PRIVATE).getString("urlLanguage", null));
        assertEquals(SplashActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
