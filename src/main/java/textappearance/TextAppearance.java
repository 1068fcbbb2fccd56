/*
 * Reads a text appearance style into size, color, shadow, letter-spacing and font fields, and
 * applies them to a TextPaint. Font loading is shared through fontResolved and typeface.
 * loadTypeface and fetchFont resolve the font once, synchronously when ResourcesCompat can load it
 * and otherwise asynchronously via TextAppearanceFontCallback, while ensureTypeface supplies a
 * family-name or generic fallback in the meantime. updateDrawState sets the font and then the
 * state-dependent color and shadow, and applyToPaint sets the typeface, faked styles, size and
 * letter spacing.
 */
package textappearance;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.R;

public class TextAppearance {
    /**
     * Becomes true once the typeface no longer needs fetching, whether loading succeeded or
     * failed. While it is true, loadTypeface returns the cached typeface and fetchFont reports it
     * at once.
     */
    public boolean fontResolved = false;
    public final String fontFamilyName;
    public final int fontResId;
    public final boolean hasLetterSpacing;
    public final float letterSpacing;
    public final ColorStateList shadowColor;
    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;
    public final ColorStateList textColor;
    public float textSize;
    public final int textStyle;
    public Typeface typeface;
    public final int typefaceIndex;

    public TextAppearance(Context context, int styleResId) {
        // The numeric arguments are indexes into R.styleable.TextAppearance, not attribute ids.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(styleResId, R.styleable.TextAppearance);
        this.textSize = obtainStyledAttributes.getDimension(0, 0.0f);
        this.textColor = AttributeResolver.resolveColorStateList(context, obtainStyledAttributes, 3);
        AttributeResolver.resolveColorStateList(context, obtainStyledAttributes, 4);
        AttributeResolver.resolveColorStateList(context, obtainStyledAttributes, 5);
        this.textStyle = obtainStyledAttributes.getInt(2, 0);
        // Defaults to 1, which ensureTypeface maps to sans serif.
        this.typefaceIndex = obtainStyledAttributes.getInt(1, 1);
        // fontFamily takes precedence over android:fontFamily (index 10). The id and the family name
        // come from the same index, so a plain family string yields id 0 and is handled by ensureTypeface.
        int i = obtainStyledAttributes.hasValue(R.styleable.TextAppearance_fontFamily) ? R.styleable.TextAppearance_fontFamily : 10;
        this.fontResId = obtainStyledAttributes.getResourceId(i, 0);
        this.fontFamilyName = obtainStyledAttributes.getString(i);
        obtainStyledAttributes.getBoolean(R.styleable.TextAppearance_textAllCaps, false);
        this.shadowColor = AttributeResolver.resolveColorStateList(context, obtainStyledAttributes, 6);
        this.shadowDx = obtainStyledAttributes.getFloat(7, 0.0f);
        this.shadowDy = obtainStyledAttributes.getFloat(8, 0.0f);
        this.shadowRadius = obtainStyledAttributes.getFloat(9, 0.0f);
        obtainStyledAttributes.recycle();
        // Letter spacing comes from the platform attribute in a separate array. hasLetterSpacing
        // records whether the style set it, so applyToPaint otherwise leaves the paint's spacing
        // unchanged.
        TypedArray obtainStyledAttributes2 = context.obtainStyledAttributes(styleResId, new int[]{android.R.attr.letterSpacing});
        this.hasLetterSpacing = obtainStyledAttributes2.hasValue(0);
        this.letterSpacing = obtainStyledAttributes2.getFloat(0, 0.0f);
        obtainStyledAttributes2.recycle();
    }

    /**
     * Resolves the font synchronously and caches it. A restricted context skips the resource load
     * and goes straight to the fallback.
     */
    public Typeface loadTypeface(Context context) {
        if (this.fontResolved) {
            return this.typeface;
        }
        if (!context.isRestricted()) {
            try {
                // A missing or unsupported font resource is ignored without logging, and other
                // exceptions are logged with the family name. In every case ensureTypeface fills
                // in a fallback if typeface is still null.
                this.typeface = ResourcesCompat.getFont(context, this.fontResId);
                Typeface typeface2 = this.typeface;
                if (typeface2 != null) {
                    // Re-creating the font with textStyle applies the style's bold or italic to
                    // it.
                    this.typeface = Typeface.create(typeface2, this.textStyle);
                }
            } catch (UnsupportedOperationException | Resources.NotFoundException unused) {
            } catch (Exception e) {
                StringBuilder message = new StringBuilder("Error loading font ");
                message.append(this.fontFamilyName);
                Log.d("TextAppearance", message.toString(), e);
            }
        }
        ensureTypeface();
        this.fontResolved = true;
        return this.typeface;
    }

    /**
     * Hands the typeface to callback immediately, with true, when it is already resolved or there
     * is no font resource. Otherwise it starts an asynchronous ResourcesCompat request whose
     * wrapper stores the result and marks the font resolved.
     */
    public void fetchFont(Context context, com.google.android.material.resources.TextAppearanceFontCallback callback) {
        if (isFontAvailable(context)) {
            loadTypeface(context);
        } else {
            // ensureTypeface gives a usable typeface while the asynchronous request below is
            // pending.
            ensureTypeface();
        }
        int i = this.fontResId;
        if (i == 0) {
            this.fontResolved = true;
        }
        if (this.fontResolved) {
            callback.onFontRetrieved(this.typeface, true);
            return;
        }
        try {
            ResourcesCompat.FontCallback callbackWrapper = new TextAppearanceFontCallback(this, callback);
            if (context.isRestricted()) {
                // A restricted context cannot load resources, so the wrapper is told to fail
                // asynchronously with this code instead.
                callbackWrapper.callbackFailAsync(-4, null);
            } else {
                ResourcesCompat.getFont(context, i, callbackWrapper, null);
            }
        } catch (Resources.NotFoundException unused) {
            // Setting fontResolved before reporting the failure stops later calls from retrying
            // the same failing load.
            this.fontResolved = true;
            callback.onFontRetrievalFailed(1);
        } catch (Exception e) {
            StringBuilder message = new StringBuilder("Error loading font ");
            message.append(this.fontFamilyName);
            Log.d("TextAppearance", message.toString(), e);
            this.fontResolved = true;
            callback.onFontRetrievalFailed(-3);
        }
    }

    /**
     * Returns true only when a non-zero font resource loads synchronously in an unrestricted
     * context. The typeface it loads here is not kept.
     */
    public final boolean isFontAvailable(Context context) {
        Typeface typeface2;
        if (this.fontResId == 0) {
            typeface2 = null;
        } else if (context.isRestricted()) {
            typeface2 = null;
        } else {
            typeface2 = ResourcesCompat.getFont(context, this.fontResId);
        }
        if (typeface2 != null) {
            return true;
        }
        return false;
    }

    /**
     * Applies the font right away if it loads synchronously. Otherwise the paint first gets the
     * fallback, and PaintFontCallback reapplies the paint when fetchFont delivers the font.
     */
    public void applyFontAsync(Context context, TextPaint textPaint, com.google.android.material.resources.TextAppearanceFontCallback callback) {
        if (isFontAvailable(context)) {
            applyToPaint(textPaint, loadTypeface(context));
            return;
        }
        ensureTypeface();
        applyToPaint(textPaint, this.typeface);
        fetchFont(context, new PaintFontCallback(this, textPaint, callback));
    }

    /**
     * Fallback order is a typeface already set, then one created from fontFamilyName, then a
     * generic family chosen by typefaceIndex (1 sans serif, 2 serif, 3 monospace, anything else
     * default). textStyle is applied in each case.
     */
    public final void ensureTypeface() {
        String str;
        if (this.typeface == null && (str = this.fontFamilyName) != null) {
            this.typeface = Typeface.create(str, this.textStyle);
        }
        if (this.typeface == null) {
            int i = this.typefaceIndex;
            Typeface typeface2 = Typeface.SANS_SERIF;
            if (i != 1) {
                if (i == 2) {
                    typeface2 = Typeface.SERIF;
                } else if (i != 3) {
                    typeface2 = Typeface.DEFAULT;
                } else {
                    typeface2 = Typeface.MONOSPACE;
                }
            }
            this.typeface = Typeface.create(typeface2, this.textStyle);
        }
    }

    /**
     * Text color and shadow color follow the paint's current drawableState. Each falls back to its
     * list's default color, or to black when the list is null.
     */
    public void updateDrawState(Context context, TextPaint textPaint, com.google.android.material.resources.TextAppearanceFontCallback callback) {
        int i;
        applyFontAsync(context, textPaint, callback);
        ColorStateList colorStateList = this.textColor;
        int i2 = Color.BLACK;
        if (colorStateList != null) {
            i = colorStateList.getColorForState(textPaint.drawableState, colorStateList.getDefaultColor());
        } else {
            i = Color.BLACK;
        }
        textPaint.setColor(i);
        float f = this.shadowRadius;
        float f2 = this.shadowDx;
        float f3 = this.shadowDy;
        ColorStateList colorStateList2 = this.shadowColor;
        if (colorStateList2 != null) {
            i2 = colorStateList2.getColorForState(textPaint.drawableState, colorStateList2.getDefaultColor());
        }
        // The shadow layer is set even when radius and offsets are all zero.
        textPaint.setShadowLayer(f, f2, f3, i2);
    }

    public void applyToPaint(TextPaint textPaint, Typeface typeface2) {
        float f;
        textPaint.setTypeface(typeface2);
        // Fake the bold and italic styles the typeface itself lacks.
        int i = this.textStyle & (~typeface2.getStyle());
        // For example, textStyle BOLD_ITALIC on a typeface that is already bold leaves only
        // ITALIC, so fake bold stays off and the text is skewed by -0.25.
        textPaint.setFakeBoldText((i & Typeface.BOLD) != 0);
        if ((i & Typeface.ITALIC) != 0) {
            f = -0.25f;
        } else {
            f = 0.0f;
        }
        textPaint.setTextSkewX(f);
        // The size is in pixels, as returned by getDimension in the constructor.
        textPaint.setTextSize(this.textSize);
        if (this.hasLetterSpacing) {
            textPaint.setLetterSpacing(this.letterSpacing);
        }
    }
}
