/*
 * Checks dpToPixels under the emulated xhdpi density, where one dp is two pixels, so 10 dp must
 * give 20 px within 0.001.
 */
package display.units;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class DisplayUnitsTest {
    @Test
    @Config(qualifiers = "xhdpi")
    public void dpToPixelsScalesByDensity() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(20f, DisplayUnits.dpToPixels(context, 10f), 0.001f);
    }
}
