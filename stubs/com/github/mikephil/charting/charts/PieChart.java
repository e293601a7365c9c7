// Stand-in for MPAndroidChart (com.github.mikephil.charting) PieChart: slices as arcs of a ring (the hole in the middle), over up to maxAngle degrees.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.List;

public class PieChart extends Chart<PieData> {
    /**
     * Entry labels, rotation and the translucent circle are only stored; the stub draws no entry
     * labels, circle or values and ignores touch, unlike the library.
     */
    private boolean drawEntryLabels = true;
    private boolean rotationEnabled = true;
    private int transparentCircleAlpha = 100;
    private float holeRadius = 50f;
    private int holeColor = Color.WHITE;
    private float maxAngle = 360f;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawEntryLabels(boolean enabled) { drawEntryLabels = enabled; }

    public void setRotationEnabled(boolean enabled) { rotationEnabled = enabled; }

    public void setTransparentCircleAlpha(int alpha) { transparentCircleAlpha = alpha; }

    /** Percent of the chart's radius. */
    public void setHoleRadius(float percent) { holeRadius = percent; }

    public void setHoleColor(int color) { holeColor = color; }

    /** Kept between 90 and 360 degrees. */
    public void setMaxAngle(float angle) { maxAngle = Math.max(90f, Math.min(360f, angle)); }

    @Override
    protected List<? extends DataSet<?>> dataSets() { return mData.getDataSets(); }

    @Override
    protected List<String> legendLabels(DataSet<?> set) {
        List<String> labels = new ArrayList<>();
        for (PieEntry e : ((PieDataSet) set).getEntries()) {
            labels.add(e.getLabel());
        }
        return labels;
    }

    @Override
    protected void drawData(Canvas canvas) {
        float top = mLegend.isEnabled() ? mLegend.getTextSize() * 2f : 0f;
        float radius = Math.min(getWidth(), getHeight() - top) / 2f - 10f;
        if (radius <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = top + (getHeight() - top) / 2f;
        float ring = radius * (1f - holeRadius / 100f);
        RectF oval = new RectF(cx - radius + ring / 2f, cy - radius + ring / 2f, cx + radius - ring / 2f, cy + radius - ring / 2f);
        for (PieDataSet set : mData.getDataSets()) {
            float total = 0f;
            for (PieEntry e : set.getEntries()) {
                total += e.getY();
            }
            if (total <= 0f) {
                continue;
            }
            float angle = 270f;
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(ring);
            for (int i = 0; i < set.getEntries().size(); i++) {
                float sweep = set.getEntries().get(i).getY() / total * maxAngle * mPhaseY;
                mPaint.setColor(set.getColor(i));
                // Slice space is taken off the sweep as degrees, while the library treats it as a
                // pixel gap between slices.
                canvas.drawArc(oval, angle, Math.max(0f, sweep - set.getSliceSpace()), false, mPaint);
                angle += sweep;
            }
        }
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(holeColor);
        canvas.drawCircle(cx, cy, radius - ring, mPaint);
    }
}
