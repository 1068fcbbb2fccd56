package textappearance;

import android.graphics.Typeface;

import com.google.android.material.internal.CollapsingTextHelper;

import textlayout.TextLayoutFontHost;

/**
 * Applies a retrieved typeface to the host's TextLayoutHelper. If retrieval fails, it applies the
 * typeface given at construction instead.
 */
public final class ApplyFontCallback extends com.google.android.material.resources.TextAppearanceFontCallback {
    public boolean dirty;
    public final TextViewHost host;
    public final Typeface typeface;

    public interface TextViewHost {
    }

    public ApplyFontCallback(TextViewHost textViewHost, Typeface typeface2) {
        this.typeface = typeface2;
        this.host = textViewHost;
    }

    @Override // FontRetrievalCallback
    public void onFontRetrievalFailed(int i) {
        applyTypeface(this.typeface);
    }

    @Override // FontRetrievalCallback
    public void onFontRetrieved(Typeface typeface2, boolean z) {
        applyTypeface(typeface2);
    }

    /**
     * Once dirty, this callback does nothing. The host must be a TextLayoutFontHost, or the cast
     * throws ClassCastException.
     */
    public final void applyTypeface(Typeface typeface2) {
        if (!this.dirty) {
            CollapsingTextHelper helper = ((TextLayoutFontHost) this.host).helper;
            // Marks the helper's current callback stale, which may be this one, so later results
            // from it are ignored.
            // Recalculates only when the typeface actually changed.
            helper.setCollapsedTypeface(typeface2);
        }
    }
}
