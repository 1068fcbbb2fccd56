/*
 * Lays out the chart from ChartTestActivity at 600 by 240, draws it onto a bitmap canvas and reads
 * the recorded line calls back through Robolectric's ShadowCanvas. The test covers the screen's
 * day series alone, then the same view after night values are set.
 */
package radar.accurate.weather.forecast.live.Chart;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCanvas;

import radar.accurate.weather.forecast.live.R;

@RunWith(RobolectricTestRunner.class)
public class ChartTestActivityTest {
    static ShadowCanvas draw(WeatherChartView chart) {
        chart.layout(0, 0, 600, 240);
        Canvas canvas = new Canvas(Bitmap.createBitmap(600, 240, Bitmap.Config.ARGB_8888));
        chart.draw(canvas);
        return shadowOf(canvas);
    }

    @Test
    public void chartDrawsDayAndNightLines() {
        ChartTestActivity activity = Robolectric.setupActivity(ChartTestActivity.class);
        WeatherChartView chart = activity.findViewById(R.id.line_char);
        // the screen's six day values {14, 15, 16, 17, 9, 9} and no night values
        ShadowCanvas canvas = draw(chart);
        // Six points give five segments. Canvas y grows downward, so the rising 14 to 15 segment
        // ends at a smaller y. The falling 17 to 9 segment, index 3, ends at a larger y.
        assertEquals(5, canvas.getLinePaintHistoryCount());
        ShadowCanvas.LinePaintHistoryEvent rise = canvas.getDrawnLine(0), fall = canvas.getDrawnLine(3);
        assertTrue(rise.stopY < rise.startY && fall.stopY > fall.startY && rise.stopX > rise.startX);

        chart.setTempNight(new int[]{5, 6, 7, 8, 2, 2});
        canvas = draw(chart);
        // Day segments take indices 0 to 4 and night segments 5 to 9. The colder night values are
        // drawn lower, which means a larger y.
        assertEquals(10, canvas.getLinePaintHistoryCount());
        ShadowCanvas.LinePaintHistoryEvent day = canvas.getDrawnLine(0), night = canvas.getDrawnLine(5);
        assertTrue(night.startY > day.startY);
        assertNotEquals(day.paint.getColor(), night.paint.getColor());
    }
}
