/*
 * Adapts a ResourcesCompat font request back to TextAppearance and a Material font callback, for
 * use by TextAppearance.fetchFont. On success it stores the retrieved font, restyled with
 * textStyle, as the appearance's typeface and reports it with false. On failure it forwards the
 * reason code. Both paths set fontResolved, so later fetches report the stored result instead of
 * starting a new request.
 */
package textappearance;

import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

public class TextAppearanceFontCallback extends ResourcesCompat.FontCallback {
    public final com.google.android.material.resources.TextAppearanceFontCallback fallbackCallback;
    public final TextAppearance textAppearance;

    @Override // FontResources.FontCallback
    public void onFontRetrievalFailed(int i) {
        this.textAppearance.fontResolved = true;
        this.fallbackCallback.onFontRetrievalFailed(i);
    }

    @Override // FontResources.FontCallback
    public void onFontRetrieved(Typeface typeface) {
        TextAppearance textAppearance2 = this.textAppearance;
        textAppearance2.typeface = Typeface.create(typeface, textAppearance2.textStyle);
        this.textAppearance.fontResolved = true;
        this.fallbackCallback.onFontRetrieved(this.textAppearance.typeface, false);
    }

    public TextAppearanceFontCallback(TextAppearance textAppearance2, com.google.android.material.resources.TextAppearanceFontCallback callback) {
        this.textAppearance = textAppearance2;
        this.fallbackCallback = callback;
    }
}
