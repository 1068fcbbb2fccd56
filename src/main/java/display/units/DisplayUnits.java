/*
 * Converts dp to pixels by scaling with densityDpi over a 160 dpi baseline, so 10 dp at 480 dpi
 * gives 30 px.
 */
package display.units;

import android.content.Context;

public class DisplayUnits {
    public static float dpToPixels(Context context, float dp){
        return context.getResources().getDisplayMetrics().densityDpi / 160f * dp;
    }
}
