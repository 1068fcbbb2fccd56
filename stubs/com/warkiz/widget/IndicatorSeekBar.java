// Stand-in for the IndicatorSeekBar library (not served): a plain SeekBar with the float setters the app calls.
package com.warkiz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class IndicatorSeekBar extends SeekBar {
    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Rounds to an int, for example 2.5 to 3; the library keeps float values.
     */
    public void setMin(float min) {
        setMin(Math.round(min));
    }

    public void setMax(float max) {
        setMax(Math.round(max));
    }

    public void setProgress(float progress) {
        setProgress(Math.round(progress));
    }

    /** The text of the indicator, which this stand-in does not draw. */
    public void setIndicatorTextFormat(String format) {
    }
}
