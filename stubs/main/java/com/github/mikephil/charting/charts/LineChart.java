// Stand-in (stubs/) for the library MPAndroidChart (com.github.mikephil.charting),
// which no registry serves: a small working replacement written for this project
// from what the app's callers need.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Stand-in for MPAndroidChart's line chart view (the library could not be had). It draws each
 * series of its data as a polyline in the series' colour, scaled so all points fit the view,
 * with the value bounds written on the left and a legend of the series labels underneath.
 */
public class LineChart extends View {

    private LineData data;
    private final YAxis axisLeft = new YAxis();

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint legendPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final DecimalFormat valueFormat = new DecimalFormat("#,##0.##");
    private final float density;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * density);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(1);
        gridPaint.setColor(Color.LTGRAY);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(10 * density);
        legendPaint.setStyle(Paint.Style.FILL);
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data this stub draws nothing at all, unlike MPAndroidChart, which writes its
        // no-data text in the empty chart.
        if (data == null) {
            return;
        }
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE;
        float minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (LineDataSet set : data.getDataSets()) {
            for (Entry entry : set.getValues()) {
                minX = Math.min(minX, entry.getX());
                maxX = Math.max(maxX, entry.getX());
                minY = Math.min(minY, entry.getY());
                maxY = Math.max(maxY, entry.getY());
            }
        }
        if (minX > maxX) {
            // No points at all.
            return;
        }
        minY = axisLeft.resolveMinimum(minY);
        maxY = axisLeft.resolveMaximum(maxY);
        if (maxY <= minY) {
            // A flat line sits in the middle.
            float half = Math.abs(minY) > 0 ? Math.abs(minY) * 0.1f : 1f;
            minY -= half;
            maxY += half;
        }

        float padding = 8 * density;
        String maxLabel = valueFormat.format(maxY);
        String minLabel = valueFormat.format(minY);
        float labelWidth = Math.max(textPaint.measureText(maxLabel), textPaint.measureText(minLabel));
        float legendHeight = textPaint.getTextSize() + padding;
        float left = getPaddingLeft() + padding + labelWidth + padding;
        float right = getWidth() - getPaddingRight() - padding;
        float top = getPaddingTop() + padding;
        float bottom = getHeight() - getPaddingBottom() - padding - legendHeight;
        if (right <= left || bottom <= top) {
            return;
        }

        canvas.drawLine(left, top, right, top, gridPaint);
        canvas.drawLine(left, (top + bottom) / 2f, right, (top + bottom) / 2f, gridPaint);
        canvas.drawLine(left, bottom, right, bottom, gridPaint);
        canvas.drawText(maxLabel, getPaddingLeft() + padding, top + textPaint.getTextSize() / 2f, textPaint);
        canvas.drawText(minLabel, getPaddingLeft() + padding, bottom + textPaint.getTextSize() / 2f, textPaint);

        float xRange = maxX - minX;
        float yRange = maxY - minY;
        canvas.save();
        canvas.clipRect(left - linePaint.getStrokeWidth(), top - linePaint.getStrokeWidth(),
                right + linePaint.getStrokeWidth(), bottom + linePaint.getStrokeWidth());
        for (LineDataSet set : data.getDataSets()) {
            List<Entry> values = set.getValues();
            if (values.isEmpty()) {
                continue;
            }
            linePaint.setColor(set.getColor());
            path.reset();
            for (int i = 0; i < values.size(); i++) {
                Entry entry = values.get(i);
                // A single x value is drawn across the middle.
                float x = xRange > 0 ? left + (entry.getX() - minX) / xRange * (right - left) : (left + right) / 2f;
                float y = bottom - (entry.getY() - minY) / yRange * (bottom - top);
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            // This stub marks only a lone point with a dot and otherwise draws just the line,
            // whereas MPAndroidChart by default draws a circle at every point of a line data set.
            if (values.size() == 1) {
                legendPaint.setColor(set.getColor());
                Entry only = values.get(0);
                float x = xRange > 0 ? left + (only.getX() - minX) / xRange * (right - left) : (left + right) / 2f;
                canvas.drawCircle(x, bottom - (only.getY() - minY) / yRange * (bottom - top), 3 * density, legendPaint);
            } else {
                canvas.drawPath(path, linePaint);
            }
        }
        canvas.restore();

        // Legend: a colour square and the label of each series, left to right.
        float legendX = left;
        float legendY = getHeight() - getPaddingBottom() - padding;
        float square = textPaint.getTextSize() * 0.8f;
        for (LineDataSet set : data.getDataSets()) {
            if (set.getLabel() == null) {
                continue;
            }
            legendPaint.setColor(set.getColor());
            canvas.drawRect(legendX, legendY - square, legendX + square, legendY, legendPaint);
            legendX += square + padding / 2f;
            canvas.drawText(set.getLabel(), legendX, legendY, textPaint);
            legendX += textPaint.measureText(set.getLabel()) + padding * 2;
        }
    }
}
