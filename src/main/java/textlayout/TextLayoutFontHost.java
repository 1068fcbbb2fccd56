/*
 * Only keeps one final CollapsingTextHelper to satisfy ApplyFontCallback's TextViewHost type; no
 * behaviour lives here.
 */
package textlayout;

import com.google.android.material.internal.CollapsingTextHelper;

import textappearance.ApplyFontCallback;

/**
 * The host whose text helper an ApplyFontCallback hands a retrieved typeface to.
 */
public class TextLayoutFontHost implements ApplyFontCallback.TextViewHost {
    public final CollapsingTextHelper helper;

    public TextLayoutFontHost(CollapsingTextHelper helper) {
        this.helper = helper;
    }
}
