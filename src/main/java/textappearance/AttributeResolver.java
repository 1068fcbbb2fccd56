/*
 * Static helpers that resolve a styled attribute at a given index into a color state list or
 * drawable, plus checks on the configuration's font scale. Each resolver first loads a referenced
 * resource through AppCompatResources and otherwise falls back to the array's own getter.
 */
package textappearance;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.TintTypedArray;

public class AttributeResolver {
    public static ColorStateList resolveColorStateListCompat(Context context, TintTypedArray attributes, int i) {
        int resourceId;
        // An absent attribute, or an inline value with no resource id, gives id 0 and skips the
        // compat lookup. The fallback getter then returns the inline value, or null when the
        // attribute is absent.
        if (attributes.hasValue(i) && (resourceId = attributes.getResourceId(i, 0)) != 0) {
            ColorStateList colorStateList = AppCompatResources.getColorStateList(context, resourceId);
            if (colorStateList != null) {
                return colorStateList;
            }
        }
        return attributes.getColorStateList(i);
    }

    /**
     * Same steps as resolveColorStateListCompat, for a plain TypedArray.
     */
    public static ColorStateList resolveColorStateList(Context context, TypedArray typedArray, int i) {
        int resourceId;
        if (typedArray.hasValue(i) && (resourceId = typedArray.getResourceId(i, 0)) != 0) {
            ColorStateList colorStateList = AppCompatResources.getColorStateList(context, resourceId);
            if (colorStateList != null) {
                return colorStateList;
            }
        }
        return typedArray.getColorStateList(i);
    }

    public static Drawable resolveDrawable(Context context, TypedArray typedArray, int i) {
        int resourceId;
        if (typedArray.hasValue(i) && (resourceId = typedArray.getResourceId(i, 0)) != 0) {
            Drawable drawable = AppCompatResources.getDrawable(context, resourceId);
            if (drawable != null) {
                return drawable;
            }
        }
        return typedArray.getDrawable(i);
    }

    public static boolean isLargeFontScale(Context context) {
        // For example, a fontScale of 1.5 counts as large but not extra large, and 1.3 itself
        // already counts as large.
        return context.getResources().getConfiguration().fontScale >= 1.3f;
    }

    public static boolean isExtraLargeFontScale(Context context) {
        return context.getResources().getConfiguration().fontScale >= 2.0f;
    }
}
