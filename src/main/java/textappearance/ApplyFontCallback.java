package textappearance;

import android.graphics.Typeface;

import fontcallback.FontRetrievalCallback;

import textlayout.TextLayoutFontHost;
import textlayout.TextLayoutHelper;

/**
 * Applies a retrieved typeface to the host's TextLayoutHelper. If retrieval fails, it applies the
 * typeface given at construction instead.
 */
public final class ApplyFontCallback extends FontRetrievalCallback {
    public boolean dirty;
    public final TextViewHost host;
    public final Typeface typeface;

    public interface TextViewHost {
    }

    public ApplyFontCallback(TextViewHost textViewHost, Typeface typeface2) {
        super(1);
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
            TextLayoutHelper helper = ((TextLayoutFontHost) this.host).helper;
            ApplyFontCallback applyFontCallback = helper.fontCallback;
            // Marks the helper's current callback stale, which may be this one, so later results
            // from it are ignored.
            if (applyFontCallback != null) {
                applyFontCallback.dirty = true;
            }
            boolean z = true;
            if (helper.typeface != typeface2) {
                helper.typeface = typeface2;
            } else {
                z = false;
            }
            // Recalculates only when the typeface actually changed.
            if (z) {
                helper.recalculate();
            }
        }
    }
}
