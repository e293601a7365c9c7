// Stand-in for MPAndroidChart (com.github.mikephil.charting) RadarChart: a web of spokes and levels with each data set drawn as a polygon.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;

import java.util.List;

public class RadarChart extends Chart<RadarData> {
    private final YAxis yAxis = new YAxis();
    private float webLineWidth = 1.5f;
    private int webColor = Color.rgb(122, 122, 122);
    private int webAlpha = 150;

    public RadarChart(Context context) {
        super(context);
    }

    public RadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWebLineWidth(float width) { webLineWidth = width; }

    public void setWebColor(int color) { webColor = color; }

    public void setWebAlpha(int alpha) { webAlpha = alpha; }

    public YAxis getYAxis() { return yAxis; }

    @Override
    protected List<? extends DataSet<?>> dataSets() { return mData.getDataSets(); }

    @Override
    protected void drawData(Canvas canvas) {
        int spokes = 0;
        for (RadarDataSet set : mData.getDataSets()) {
            spokes = Math.max(spokes, set.getEntries().size());
        }
        if (spokes < 3) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 2f - mXAxis.getTextSize() * 2f;
        // Without a set axis minimum and maximum the range is 0 to 1 whatever the data, so any
        // value above 1 reaches only the outer ring; the library takes the range from the data.
        float min = yAxis.min(0f);
        float max = yAxis.max(0f, 1f);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(webColor);
        mPaint.setAlpha(webAlpha);
        mPaint.setStrokeWidth(webLineWidth);
        int levels = Math.max(2, yAxis.getLabelCount());
        for (int level = 1; level < levels; level++) {
            canvas.drawPath(polygon(cx, cy, radius * level / (levels - 1), spokes, null, 0, 1), mPaint);
        }
        for (int i = 0; i < spokes; i++) {
            double a = angle(i, spokes);
            canvas.drawLine(cx, cy, cx + (float) (radius * Math.cos(a)), cy + (float) (radius * Math.sin(a)), mPaint);
        }
        for (RadarDataSet set : mData.getDataSets()) {
            Path path = polygon(cx, cy, radius * mPhaseY, spokes, set, min, max);
            if (set.isDrawFilledEnabled()) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getFillColor());
                mPaint.setAlpha(set.getFillAlpha());
                canvas.drawPath(path, mPaint);
            }
            mPaint.setStyle(Paint.Style.STROKE);
            // The outline keeps the web's line width rather than the data set's own, which the
            // library uses.
            mPaint.setColor(set.getColor(0));
            canvas.drawPath(path, mPaint);
        }
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mXAxis.getTextColor());
            mPaint.setTextSize(mXAxis.getTextSize());
            mPaint.setTextAlign(Paint.Align.CENTER);
            float labelRadius = radius + mXAxis.getTextSize();
            for (int i = 0; i < spokes; i++) {
                double a = angle(i, spokes);
                canvas.drawText(mXAxis.getFormattedLabel(i), cx + (float) (labelRadius * Math.cos(a)),
                        cy + (float) (labelRadius * Math.sin(a)) + mXAxis.getTextSize() / 3f, mPaint);
            }
        }
    }

    private static double angle(int i, int spokes) {
        return -Math.PI / 2 + 2 * Math.PI * i / spokes;
    }

    /** A closed polygon; with a data set its corners are the values scaled from min..max to the radius. */
    private static Path polygon(float cx, float cy, float radius, int spokes, RadarDataSet set, float min, float max) {
        Path path = new Path();
        for (int i = 0; i < spokes; i++) {
            float r = radius;
            if (set != null) {
                float v = i < set.getEntries().size() ? set.getEntries().get(i).getY() : min;
                r = radius * Math.max(0f, Math.min(1f, (v - min) / (max - min)));
            }
            double a = angle(i, spokes);
            float x = cx + (float) (r * Math.cos(a));
            float y = cy + (float) (r * Math.sin(a));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        return path;
    }
}
