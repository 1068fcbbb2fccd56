package app.forecast.adapters;

import android.widget.TextView;

import radar.accurate.weather.forecast.live.openweather.DailyActivity;

public final class ResourceTextAppender {

    /**
     * Appends the resource string after whatever the builder already holds, so callers put the
     * number in first and the unit follows it.
     */
    public static void appendResourceText(DailyActivity activity, int resourceId, StringBuilder stringBuilder, TextView textView) {
        stringBuilder.append(activity.getResources().getString(resourceId));
        textView.setText(stringBuilder.toString());
    }

}
