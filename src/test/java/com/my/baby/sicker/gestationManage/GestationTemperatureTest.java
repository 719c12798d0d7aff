/*
 * Pixel tests of the temperature chart tab. Three readings are seeded on the first three days of
 * the month, the chart is drawn into a bitmap, and the test checks that each reading's expected
 * point is green and that an empty day is not. A tap on one point draws a larger mark there, and
 * paging to the previous month clears the points. The point() helper must match the chart's own
 * axis layout, or every pixel check looks in the wrong place.
 */
package com.my.baby.sicker.gestationManage;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.my.baby.sicker.R;
import com.my.baby.sicker.gestationManage.view.linesChart.charts.LineChart;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Native graphics mode makes draw() write real pixels, so getPixel can see the chart's colours.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GestationTemperatureTest extends GestationJobs {

    private static Bitmap draw(View chart) {
        // The bitmap uses the chart's laid-out size, so point() coordinates fall inside it.
        Bitmap bitmap = Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888);
        chart.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Where the chart puts a reading: x labels 0..31 across, 36..42 up, inside its margins. */
    private static float[] point(LineChart chart, int day, float value) {
        // Worked example with density 1, a 400 px wide and 300 px high chart: day 2 at 36.8 gives
        // x = 36 + 2/31 × 352 ≈ 58.7 and y = 16 + (1 − 0.8/6) × 256 ≈ 237.9.
        float dp = chart.getResources().getDisplayMetrics().density;
        return new float[]{36 * dp + day / 31f * (chart.getWidth() - 48 * dp),
                16 * dp + (1 - (value - 36) / 6f) * (chart.getHeight() - 44 * dp)};
    }

    private static boolean green(Bitmap bitmap, float[] at, float dy) {
        // The casts truncate the coordinates; the pixel must equal pure green exactly, so an
        // anti-aliased edge pixel would not count.
        return bitmap.getPixel((int) at[0], (int) (at[1] + dy)) == Color.GREEN;
    }

    @Test
    public void temperatureTabDrawsTheServersReadingsAndATapSelectsOne() throws Exception {
        LocalDate first = TODAY.withDayOfMonth(1);
        login();
        // Readings go on days 1, 2 and 3 of the month, which become x labels 1, 2 and 3 in
        // point().
        records().put("1", first.toString(), "{\"value\":\"36.5\"}");
        records().put("1", first.plusDays(1).toString(), "{\"value\":\"36.8\"}");
        records().put("1", first.plusDays(2).toString(), "{\"value\":\"37.2\"}");
        GestationManageActivity screen = openGestation().get();
        screen.findViewById(R.id.tv_beiyun_tiwen).performClick();
        idle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.beiyun_tiwen).getVisibility());
        // This label is built without zero padding, unlike the calendar's "%02d" month title.
        assertEquals(TODAY.getYear() + "年" + TODAY.getMonthValue() + "月", text(screen, R.id.tiwen_time));

        LineChart chart = (LineChart) screen.findViewById(R.id.thermometer_add_lines);
        float dp = chart.getResources().getDisplayMetrics().density;
        float[] second = point(chart, 2, 36.8f);
        Bitmap before = draw(chart);
        assertTrue(green(before, point(chart, 1, 36.5f), 0) && green(before, second, 0) && green(before, point(chart, 3, 37.2f), 0));
        // Day 10 has no reading, so nothing green may be drawn where its point would be.
        assertFalse(green(before, point(chart, 10, 36.8f), 0));
        // Before any tap, nothing green reaches 6 dp below the second point; after the tap below
        // it does, which shows the selected point is drawn larger.
        assertFalse(green(before, second, 6 * dp));

        long now = SystemClock.uptimeMillis();
        // A down and an up at the same spot 50 ms apart make a tap on the second reading.
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, second[0], second[1], 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, second[0], second[1], 0));
        assertTrue(green(draw(chart), second, 6 * dp));

        screen.findViewById(R.id.tiwen_time_pre).performClick();
        idle();
        LocalDate previous = first.minusMonths(1);
        assertEquals(previous.getYear() + "年" + previous.getMonthValue() + "月", text(screen, R.id.tiwen_time));
        // The previous month has no seeded readings, so the second point's pixel is no longer
        // green.
        assertFalse(green(draw(chart), second, 0));
    }
}
