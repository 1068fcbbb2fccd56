/*
 * Custom view that plots two temperature series on one shared vertical scale. The setters only
 * store the arrays and request no redraw, so new data appears at the next draw; onDraw finds the
 * lowest and highest value across both series and draws each as joined segments.
 */
package radar.accurate.weather.forecast.live.Chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws the day and the night temperatures of the coming days as two lines, warmer values higher.
 */
public class WeatherChartView extends View {
    /**
     * Empty by default, so a draw before the setters run draws nothing.
     */
    private int[] tempDay = {};
    private int[] tempNight = {};
    private final Paint dayPaint = linePaint(Color.rgb(255, 152, 0));
    private final Paint nightPaint = linePaint(Color.rgb(63, 81, 181));

    public WeatherChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private static Paint linePaint(int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStrokeWidth(4);
        return paint;
    }

    public void setTempDay(int[] tempDay) {
        this.tempDay = tempDay;
    }

    public void setTempNight(int[] tempNight) {
        this.tempNight = tempNight;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With both arrays empty, min stays MAX_VALUE and max MIN_VALUE, but no segment is drawn,
        // so these values are never used.
        int min = Integer.MAX_VALUE, max = Integer.MIN_VALUE;
        for (int[] temps : new int[][]{tempDay, tempNight}) {
            for (int t : temps) {
                min = Math.min(min, t);
                max = Math.max(max, t);
            }
        }
        drawLine(canvas, tempDay, min, max, dayPaint);
        drawLine(canvas, tempNight, min, max, nightPaint);
    }

    private void drawLine(Canvas canvas, int[] temps, int min, int max, Paint paint) {
        // The width is split into six columns with point i at the centre of column i; a width of
        // 600 puts points at 50, 150, 250 and so on.
        float step = getWidth() / 6f;
        float pad = getHeight() / 8f;
        // At least 1, so equal temperatures never divide by zero; min 10 and max 30 give a span of
        // 20.
        float span = Math.max(1, max - min);
        // Starts at 1 because each segment joins the previous point to this one; a single value
        // draws nothing.
        for (int i = 1; i < temps.length; i++) {
            canvas.drawLine(step * (i - 0.5f), yOfTemperature(temps[i - 1], min, span, pad), step * (i + 0.5f), yOfTemperature(temps[i], min, span, pad), paint);
        }
    }

    private float yOfTemperature(int temp, int min, float span, float pad) {
        // Maps min to the bottom padding line and max to the top one: with height 800, pad 100,
        // min 10 and span 20, a temperature of 20 lands at 800 − 100 − 0.5 × 600 = 400.
        return getHeight() - pad - (temp - min) / span * (getHeight() - 2 * pad);
    }
}
