/*
 * Forwards Material font-retrieval results to another callback, first applying a retrieved
 * typeface to a TextPaint through TextAppearance.applyToPaint. TextAppearance.applyFontAsync
 * creates it so that a paint already set with a fallback typeface is updated when the real font
 * arrives.
 */
package textappearance;

import android.graphics.Typeface;
import android.text.TextPaint;


public class PaintFontCallback extends com.google.android.material.resources.TextAppearanceFontCallback {
    public final com.google.android.material.resources.TextAppearanceFontCallback callback;
    public final TextPaint paint;
    public final TextAppearance textAppearance;

    public PaintFontCallback(TextAppearance textAppearance2, TextPaint textPaint, com.google.android.material.resources.TextAppearanceFontCallback callback) {
        this.textAppearance = textAppearance2;
        this.paint = textPaint;
        this.callback = callback;
    }

    @Override // FontRetrievalCallback
    public void onFontRetrievalFailed(int i) {
        this.callback.onFontRetrievalFailed(i);
    }

    @Override // FontRetrievalCallback
    public void onFontRetrieved(Typeface typeface, boolean z) {
        this.textAppearance.applyToPaint(this.paint, typeface);
        this.callback.onFontRetrieved(typeface, z);
    }
}
