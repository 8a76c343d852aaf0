/*
 * Stand-in for MPAndroidChart's LineChart (MPAndroidChart, not served by any reachable registry):
 * a View that draws each data set as a line over its entries (with the fill below it and the
 * point values above it through the set's value formatter), the left and right y axes and the x
 * axis labelled through its value formatter. The whole data range always shows: it has no touch
 * drag or zoom.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

public class LineChart extends View {

    /** A data set's line width and the axis label size, in dp (the library's defaults). */
    private static final float LINE_WIDTH = 2.5f;
    private static final float LABEL_SIZE = 10f;

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dp;
    private LineData data;
    private float xMin, xMax, yMin, yMax;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        dp = getResources().getDisplayMetrics().density;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /**
     * desc : the legend's switch; this stand-in draws no legend either way
     */
    public Legend getLegend() {
        return legend;
    }

    /**
     * desc : this stand-in draws no description (the app turns it off and gives it no text)
     */
    public void setDescription(Description description) {
    }

    /** desc : the chart never drags or zooms, so it stays as this call leaves it */
    public void setDragEnabled(boolean enabled) {
    }

    /** desc : the chart never drags or zooms, so it stays as this call leaves it */
    public void setScaleXEnabled(boolean enabled) {
    }

    /** desc : the chart never drags or zooms, so it stays as this call leaves it */
    public void setScaleYEnabled(boolean enabled) {
    }

    /** desc : the chart never drags or zooms, so it stays as this call leaves it */
    public void setScaleEnabled(boolean enabled) {
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null) {
            return;
        }
        List<ILineDataSet> sets = data.getDataSets();
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        yMin = 0;
        yMax = 0;
        float valueSize = 0;
        for (ILineDataSet set : sets) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
            if (set.isDrawValuesEnabled()) {
                valueSize = Math.max(valueSize, set.getValueTextSize() * dp);
            }
        }
        if (xMin > xMax) {
            xMin = 0;
            xMax = 0;
        }
        if (xMin == xMax) {
            xMin -= 0.5f;
            xMax += 0.5f;
        }
        yMax += (yMax - yMin) * 0.1f;
        if (yMax == yMin) {
            yMax = yMin + 1;
        }
        float yStep = niceStep((yMax - yMin) / 5, axisLeft.getGranularity());

        paint.setTextSize(LABEL_SIZE * dp);
        float labelHeight = paint.descent() - paint.ascent();
        float xLabelWidth = 0;
        for (float x = first(xMin, xAxis.getGranularity()); x <= xMax; x += xAxis.getGranularity()) {
            xLabelWidth = Math.max(xLabelWidth, paint.measureText(xAxis.getFormattedLabel(x, xAxis.getGranularity())));
        }
        boolean bottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float xLabelSpace = xAxis.isEnabled() ? labelHeight + 4 * dp : 0;
        // The first and last x labels are centred on the edges, so half a label's room is kept.
        float side = xLabelWidth / 2 + 4 * dp;
        RectF r = viewPortHandler.getContentRect();
        r.set(getPaddingLeft() + yLabelWidth(axisLeft, yStep) + side,
                getPaddingTop() + valueSize * 1.2f + 6 * dp + (bottom ? 0 : xLabelSpace),
                getWidth() - getPaddingRight() - yLabelWidth(axisRight, yStep) - side,
                getHeight() - getPaddingBottom() - (bottom ? xLabelSpace : 0));

        drawYAxis(canvas, axisLeft, yStep, r.left, true);
        drawYAxis(canvas, axisRight, yStep, r.right, false);
        if (xAxis.isEnabled()) {
            // The label step grows from the granularity until the labels fit side by side.
            float xStep = xAxis.getGranularity();
            while ((xMax - xMin) / xStep + 1 > r.width() / (xLabelWidth + 4 * dp) && xStep < xMax - xMin) {
                xStep *= 2;
            }
            float axisY = bottom ? r.bottom : r.top;
            paint.setColor(Color.GRAY);
            paint.setStrokeWidth(dp);
            if (xAxis.isDrawAxisLineEnabled()) {
                canvas.drawLine(r.left, axisY, r.right, axisY, paint);
            }
            paint.setTextAlign(Paint.Align.CENTER);
            for (float x = first(xMin, xStep); x <= xMax; x += xStep) {
                if (xAxis.isDrawGridLinesEnabled()) {
                    canvas.drawLine(px(x), r.top, px(x), r.bottom, paint);
                }
                paint.setColor(Color.BLACK);
                canvas.drawText(xAxis.getFormattedLabel(x, xStep), px(x),
                        bottom ? axisY + 4 * dp - paint.ascent() : axisY - 4 * dp - paint.descent(), paint);
                paint.setColor(Color.GRAY);
            }
        }

        for (int s = 0; s < sets.size(); s++) {
            drawDataSet(canvas, sets.get(s), s, r);
        }
    }

    private void drawDataSet(Canvas canvas, ILineDataSet set, int index, RectF r) {
        int count = set.getEntryCount();
        if (count == 0) {
            return;
        }
        Path line = new Path();
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            if (i == 0) {
                line.moveTo(px(e.getX()), py(e.getY()));
            } else {
                line.lineTo(px(e.getX()), py(e.getY()));
            }
        }
        Drawable fill = set.getFillDrawable();
        if (set.isDrawFilledEnabled() && fill != null) {
            Path area = new Path(line);
            area.lineTo(px(set.getEntryForIndex(count - 1).getX()), r.bottom);
            area.lineTo(px(set.getEntryForIndex(0).getX()), r.bottom);
            area.close();
            canvas.save();
            canvas.clipPath(area);
            fill.setBounds((int) r.left, (int) r.top, (int) r.right, (int) r.bottom);
            fill.draw(canvas);
            canvas.restore();
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(set.getColor());
        paint.setStrokeWidth(LINE_WIDTH * dp);
        canvas.drawPath(line, paint);
        paint.setStyle(Paint.Style.FILL);
        if (set.isDrawValuesEnabled()) {
            IValueFormatter formatter = set.getValueFormatter();
            paint.setColor(Color.BLACK);
            paint.setTextSize(set.getValueTextSize() * dp);
            paint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                String text = formatter == null ? String.valueOf(e.getY())
                        : formatter.getFormattedValue(e.getY(), e, index, viewPortHandler);
                canvas.drawText(text, px(e.getX()), py(e.getY()) - 5 * dp, paint);
            }
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float step, float x, boolean left) {
        if (!axis.isEnabled()) {
            return;
        }
        RectF r = viewPortHandler.getContentRect();
        paint.setTextSize(LABEL_SIZE * dp);
        paint.setStrokeWidth(dp);
        paint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        for (float y = first(yMin, step); y <= yMax; y += step) {
            paint.setColor(Color.GRAY);
            if (axis.isDrawGridLinesEnabled()) {
                canvas.drawLine(r.left, py(y), r.right, py(y), paint);
            }
            paint.setColor(Color.BLACK);
            canvas.drawText(axis.getFormattedLabel(y, step), left ? x - 4 * dp : x + 4 * dp,
                    py(y) - (paint.descent() + paint.ascent()) / 2, paint);
        }
        if (axis.isDrawAxisLineEnabled()) {
            paint.setColor(Color.GRAY);
            canvas.drawLine(x, r.top, x, r.bottom, paint);
        }
    }

    private float yLabelWidth(AxisBase axis, float step) {
        float width = 0;
        if (axis.isEnabled()) {
            for (float y = first(yMin, step); y <= yMax; y += step) {
                width = Math.max(width, paint.measureText(axis.getFormattedLabel(y, step)) + 4 * dp);
            }
        }
        return width;
    }

    /** A step of 1, 2 or 5 times a power of ten near the rough one, and at least the granularity. */
    private static float niceStep(float rough, float granularity) {
        float power = (float) Math.pow(10, Math.floor(Math.log10(rough)));
        float m = rough / power;
        float nice = (m <= 1 ? 1 : m <= 2 ? 2 : m <= 5 ? 5 : 10) * power;
        return Math.max(nice, granularity);
    }

    private static float first(float min, float step) {
        return (float) Math.ceil(min / step) * step + 0f; // + 0f turns -0 into 0
    }

    private float px(float x) {
        RectF r = viewPortHandler.getContentRect();
        return r.left + (x - xMin) / (xMax - xMin) * r.width();
    }

    private float py(float y) {
        RectF r = viewPortHandler.getContentRect();
        return r.bottom - (y - yMin) / (yMax - yMin) * r.height();
    }
}
