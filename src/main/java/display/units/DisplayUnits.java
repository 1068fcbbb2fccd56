package display.units;

import android.content.Context;

public class DisplayUnits {
    public static float dpToPixels(Context context, float i){
        return ((float) context.getResources().getDisplayMetrics().densityDpi / 160f * i);
    }
}
