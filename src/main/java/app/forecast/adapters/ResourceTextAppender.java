/*
 * Appends a string resource, such as a unit, to a number already in the caller's StringBuilder and
 * sets the result on a TextView; the builder itself is changed in place.
 */
package app.forecast.adapters;

import android.app.Activity;
import android.widget.TextView;

public final class ResourceTextAppender {

    public static void appendResourceText(Activity activity, int resourceId, StringBuilder stringBuilder, TextView textView) {
        stringBuilder.append(activity.getResources().getString(resourceId));
        textView.setText(stringBuilder.toString());
    }

}
