/*
 * Checks the package's TextAppearance against the Material Body1 style. The constructor must read
 * the family name, no font resource, letter spacing and a 16sp size. Then updateDrawState must set
 * the typeface, size, letter spacing and color on a TextPaint, and report the typeface
 * synchronously through the callback.
 */
package textappearance;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.google.android.material.R;
import com.google.android.material.resources.TextAppearanceFontCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextAppearanceTest {
    @Test
    public void readsStyleAppliesItToPaintAndReportsFont() {
        Context context = RuntimeEnvironment.getApplication();
        TextAppearance appearance = new TextAppearance(context, R.style.TextAppearance_MaterialComponents_Body1);
        assertEquals("sans-serif", appearance.fontFamilyName);
        assertEquals(0, appearance.fontResId);
        assertTrue(appearance.hasLetterSpacing);
        // textSize is in pixels: 16sp times scaledDensity, for example 16 at a scaledDensity of 1
        // or 32 at 2.
        assertEquals(16 * context.getResources().getDisplayMetrics().scaledDensity, appearance.textSize, 0.01f);

        // A one-element array lets the anonymous callback store the typeface, since it can only
        // capture effectively final locals.
        Typeface[] reported = new Typeface[1];
        TextPaint paint = new TextPaint();
        appearance.updateDrawState(context, paint, new TextAppearanceFontCallback() {
            public void onFontRetrieved(Typeface typeface, boolean synchronous) {
                assertTrue(synchronous);
                reported[0] = typeface;
            }
            public void onFontRetrievalFailed(int reason) { fail("failed " + reason); }
        });
        assertNotNull(reported[0]);
        assertSame(reported[0], paint.getTypeface());
        assertEquals(appearance.textSize, paint.getTextSize(), 0.01f);
        assertEquals(0.03125f, paint.getLetterSpacing(), 0.0001f);
        assertEquals(appearance.textColor.getDefaultColor(), paint.getColor());
        assertTrue(appearance.fontResolved);
    }
}
