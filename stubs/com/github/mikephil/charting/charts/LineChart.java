// Small working replacement for MPAndroidChart 2.x (not served here): draws each data set as a
// line in its colour across the x labels, the axes' labels and grid lines as they are set, the
// description and a legend of colour and label. Highlighting is stored, not drawn.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

/**
 * There is no touch handling, so unlike MPAndroidChart the chart never zooms, drags or highlights
 * on a tap.
 */
public class LineChart extends View {
    private static final int Y_STEPS = 4;

    private final Legend legend = new Legend();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final XAxis xAxis = new XAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    /**
     * Starts empty, so nothing is written until it is set. MPAndroidChart 2.x starts with the text
     * "Description".
     */
    private String description = "";
    private boolean highlightPerTap = true;
    private boolean highlightPerDrag = true;
    private LineData data;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        paint.setTextSize(11 * density);
    }

    public Legend getLegend() {
        return legend;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTap = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        highlightPerDrag = enabled;
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draws nothing without data, where MPAndroidChart writes its no-data message instead.
        if (data == null) {
            return;
        }
        float textHeight = paint.getTextSize();
        float gap = 4 * density;

        // The y range runs exactly from the lowest entry to the highest, split into Y_STEPS equal
        // parts. MPAndroidChart instead rounds its axis to even label intervals.
        float[] range = valueRange();
        float left = getPaddingLeft() + labelRoom(axisLeft, range, gap);
        float right = getWidth() - getPaddingRight() - labelRoom(axisRight, range, gap);
        float top = getPaddingTop() + textHeight / 2;
        float legendTop = getHeight() - getPaddingBottom() - layoutLegend(null, left, right, 0);
        // The x labels always go below the plot. In MPAndroidChart the XAxis is placed at the top
        // by default.
        float bottom = legendTop - gap - (xAxis.isDrawLabelsEnabled() ? textHeight + gap : 0);

        drawYAxis(canvas, axisLeft, range, left, right, top, bottom, left - gap, Paint.Align.RIGHT);
        drawYAxis(canvas, axisRight, range, left, right, top, bottom, right + gap, Paint.Align.LEFT);
        drawXAxis(canvas, left, right, top, bottom);

        for (LineDataSet set : data.getDataSets()) {
            drawLine(canvas, set, range, left, right, top, bottom);
        }

        if (!description.isEmpty()) {
            paint.setColor(Color.DKGRAY);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, right, bottom - gap, paint);
        }
        layoutLegend(canvas, left, right, legendTop);
    }

    /** The width an axis' labels take beside the plot, none when they are not drawn. */
    private float labelRoom(YAxis axis, float[] range, float gap) {
        if (!axis.isDrawLabelsEnabled()) {
            return 0;
        }
        return Math.max(paint.measureText(axis.getFormattedLabel(range[0])),
                paint.measureText(axis.getFormattedLabel(range[1]))) + gap;
    }

    /** The lowest and highest value of all entries, at least one apart. */
    private float[] valueRange() {
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (LineDataSet set : data.getDataSets()) {
            for (Entry entry : set.getYVals()) {
                min = Math.min(min, entry.getVal());
                max = Math.max(max, entry.getVal());
            }
        }
        if (min > max) {
            min = 0;
            max = 1;
        } else if (min == max) {
            max = min + 1;
        }
        return new float[]{min, max};
    }

    private float xPosition(int xIndex, float left, float right) {
        int count = Math.max(1, data.getXVals().size() - 1);
        return left + (right - left) * xIndex / count;
    }

    private float yPosition(float value, float[] range, float top, float bottom) {
        return bottom - (bottom - top) * (value - range[0]) / (range[1] - range[0]);
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float[] range, float left, float right,
                           float top, float bottom, float labelX, Paint.Align align) {
        paint.setTextAlign(align);
        for (int i = 0; i <= Y_STEPS; i++) {
            float value = range[0] + (range[1] - range[0]) * i / Y_STEPS;
            float y = yPosition(value, range, top, bottom);
            if (axis.isDrawGridLinesEnabled()) {
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(left, y, right, y, paint);
            }
            if (axis.isDrawLabelsEnabled()) {
                paint.setColor(axis.getTextColor());
                canvas.drawText(axis.getFormattedLabel(value), labelX, y + paint.getTextSize() / 3, paint);
            }
        }
    }

    private void drawXAxis(Canvas canvas, float left, float right, float top, float bottom) {
        paint.setTextAlign(Paint.Align.CENTER);
        List<String> labels = data.getXVals();
        // Every label gets room for its own width, so only every step-th one is written.
        float widest = 1;
        for (String label : labels) {
            widest = Math.max(widest, paint.measureText(label) + 8 * density);
        }
        int step = Math.max(1, (int) Math.ceil(widest * labels.size() / Math.max(1, right - left)));
        for (int i = 0; i < labels.size(); i += step) {
            float x = xPosition(i, left, right);
            if (xAxis.isDrawGridLinesEnabled()) {
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(x, top, x, bottom, paint);
            }
            if (xAxis.isDrawLabelsEnabled()) {
                paint.setColor(xAxis.getTextColor());
                canvas.drawText(labels.get(i), x, bottom + 4 * density + paint.getTextSize(), paint);
            }
        }
    }

    private void drawLine(Canvas canvas, LineDataSet set, float[] range, float left, float right,
                          float top, float bottom) {
        Path path = new Path();
        paint.setColor(set.getColor());
        paint.setTextAlign(Paint.Align.CENTER);
        for (Entry entry : set.getYVals()) {
            float x = xPosition(entry.getXIndex(), left, right);
            float y = yPosition(entry.getVal(), range, top, bottom);
            if (path.isEmpty()) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
            if (set.isDrawCirclesEnabled()) {
                canvas.drawCircle(x, y, 3 * density, paint);
            }
            if (set.isDrawValuesEnabled()) {
                canvas.drawText(String.valueOf(entry.getVal()), x, y - 4 * density, paint);
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * density);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0);
    }

    /**
     * Lays out a square and label per data set from top, on more rows when word wrap is on, and
     * draws them when given a canvas. Returns the legend's height.
     */
    private float layoutLegend(Canvas canvas, float left, float right, float top) {
        float size = paint.getTextSize();
        float x = left;
        float y = top;
        paint.setTextAlign(Paint.Align.LEFT);
        for (LineDataSet set : data.getDataSets()) {
            float width = size * 2.5f + paint.measureText(set.getLabel());
            if (legend.isWordWrapEnabled() && x > left && x + width > right) {
                y += size * 1.5f;
                x = left;
            }
            if (canvas != null) {
                paint.setColor(set.getColor());
                canvas.drawRect(x, y + size * 0.25f, x + size, y + size * 1.25f, paint);
                paint.setColor(Color.DKGRAY);
                canvas.drawText(set.getLabel(), x + size * 1.5f, y + size * 1.1f, paint);
            }
            x += width;
        }
        return data.getDataSets().isEmpty() ? 0 : y - top + size * 1.5f;
    }
}
