/*
 * Draws two polylines of daily temperatures on one shared vertical scale, one equal-width column
 * per day, with a dot and a degree label at each point. Callers pass the arrays through the
 * setters, and each setter schedules a redraw. onDraw finds the highest and lowest value across
 * both arrays and calls drawLine once per array with that common range, so equal temperatures sit
 * at the same height on both lines.
 */
package com.jalvelix.douyuba.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Two temperature lines over the coming days, one column per day: the day highs on top, the night
 * lows below, each point labelled with its value.
 */
public class WeatherChartView extends View {
    private int[] tempDay = new int[0];
    private int[] tempNight = new int[0];
    private Paint dayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint nightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WeatherChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stroke widths and text size are given in dp and scaled by density, so a 2 dp stroke
        // becomes 6 px at density 3.
        float density = getResources().getDisplayMetrics().density;
        dayPaint.setColor(Color.parseColor("#FF9800"));
        dayPaint.setStrokeWidth(2 * density);
        nightPaint.setColor(Color.parseColor("#2196F3"));
        nightPaint.setStrokeWidth(2 * density);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Keeps the array passed in, not a copy, and only invalidates. It must not be null, because
     * onDraw reads its length.
     */
    public void setTempDay(int[] tempDay) {
        this.tempDay = tempDay;
        invalidate();
    }

    public void setTempNight(int[] tempNight) {
        this.tempNight = tempNight;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Columns are sized for the longer array, so a shorter one fills the leftmost columns and
        // stops early.
        int count = Math.max(tempDay.length, tempNight.length);
        if (count == 0) {
            return;
        }
        // One range over both arrays: for day {10, 12} and night {2, 4}, top is 12 and bottom is
        // 2.
        int top = Integer.MIN_VALUE, bottom = Integer.MAX_VALUE;
        for (int t : tempDay) { top = Math.max(top, t); bottom = Math.min(bottom, t); }
        for (int t : tempNight) { top = Math.max(top, t); bottom = Math.min(bottom, t); }
        // A negative offset lifts the day label half a text height above its point. The night
        // label sits one and a half heights below its point, because text is drawn upward from its
        // baseline.
        drawLine(canvas, tempDay, dayPaint, count, top, bottom, -textPaint.getTextSize() / 2);
        drawLine(canvas, tempNight, nightPaint, count, top, bottom, textPaint.getTextSize() * 3 / 2);
    }

    /**
     * Temperatures are scaled between the highest (top) and lowest (bottom) value, leaving room
     * for the labels; textOffset puts a label above or below its point.
     */
    private void drawLine(Canvas canvas, int[] temps, Paint paint, int count, int top, int bottom, float textOffset) {
        float columnWidth = (float) getWidth() / count;
        float margin = textPaint.getTextSize() * 2;
        float height = getHeight() - 2 * margin;
        float prevX = 0, prevY = 0;
        for (int i = 0; i < temps.length; i++) {
            // Centre of column i: with width 600 and six days each column is 100 px wide, so day 2
            // sits at x = 250.
            float x = columnWidth * i + columnWidth / 2;
            // Top maps to the upper margin and bottom to margin plus height. With margin 24,
            // height 200, top 12 and bottom 2, a 7 lands at 24 + 200 * 5 / 10 = 124. A flat series
            // would divide by zero, so it is drawn at mid-height instead.
            float y = margin + (top == bottom ? height / 2 : height * (top - temps[i]) / (top - bottom));
            if (i > 0) {
                canvas.drawLine(prevX, prevY, x, y, paint);
            }
            canvas.drawCircle(x, y, paint.getStrokeWidth() * 2, paint);
            canvas.drawText(temps[i] + "°", x, y + textOffset, textPaint);
            prevX = x;
            prevY = y;
        }
    }
}
