package textappearance;

import android.graphics.Typeface;

import com.google.android.material.internal.CollapsingTextHelper;

import textlayout.TextLayoutFontHost;

/**
 * Applies a retrieved typeface to the host's CollapsingTextHelper. If retrieval fails, it applies the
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
     * Sets the typeface as the helper's collapsed typeface unless dirty is set. The host must be a
     * TextLayoutFontHost, or the cast throws ClassCastException.
     */
    public final void applyTypeface(Typeface typeface2) {
        if (!this.dirty) {
            CollapsingTextHelper helper = ((TextLayoutFontHost) this.host).helper;
            // The helper cancels its own pending collapsed-font callback and recalculates only when
            // the typeface actually changed.
            helper.setCollapsedTypeface(typeface2);
        }
    }
}
