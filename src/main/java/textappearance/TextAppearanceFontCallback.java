package textappearance;

import android.graphics.Typeface;

import fontcallback.FontRetrievalCallback;
import fontres.FontResources;

/**
 * Adapts FontResources results to a FontRetrievalCallback. The appearance is marked resolved
 * first, so later loadTypeface calls return the cached typeface instead of loading again.
 */
public class TextAppearanceFontCallback extends FontResources.FontCallback {
    public final FontRetrievalCallback fallbackCallback;
    public final TextAppearance textAppearance;

    @Override // FontResources.FontCallback
    public void onFontRetrievalFailed(int i) {
        this.textAppearance.fontResolved = true;
        this.fallbackCallback.onFontRetrievalFailed(i);
    }

    @Override // FontResources.FontCallback
    public void onFontRetrieved(Typeface typeface) {
        TextAppearance textAppearance2 = this.textAppearance;
        // Reapplies the appearance's textStyle before the typeface is stored and forwarded.
        textAppearance2.typeface = Typeface.create(typeface, textAppearance2.textStyle);
        this.textAppearance.fontResolved = true;
        this.fallbackCallback.onFontRetrieved(this.textAppearance.typeface, false);
    }

    public TextAppearanceFontCallback(TextAppearance textAppearance2, FontRetrievalCallback callback) {
        this.textAppearance = textAppearance2;
        this.fallbackCallback = callback;
    }
}
