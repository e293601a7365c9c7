// Stand-in for MPAndroidChart (com.github.mikephil.charting) YAxisRenderer: draws a y axis's grid lines (at its label positions) and labels.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class YAxisRenderer {
    protected final ViewPortHandler mViewPortHandler;
    protected final YAxis mYAxis;
    protected final Transformer mTrans;
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected float mMin;
    protected float mMax = 1f;

    public YAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
        mViewPortHandler = viewPortHandler;
        mYAxis = yAxis;
        mTrans = trans;
    }

    /** The value range the chart computed for this axis. */
    public void computeAxis(float min, float max) {
        mMin = min;
        mMax = max;
    }

    /**
     * Label i sits at an even share of the range from min to max, with at least two labels (count
     * 5, range 0–100 gives 0, 25, 50, 75, 100); MPAndroidChart picks rounded interval steps
     * instead.
     */
    private float valueAt(int i) {
        int count = Math.max(2, mYAxis.getLabelCount());
        return mMin + (mMax - mMin) * i / (count - 1);
    }

    public void renderGridLines(Canvas c) {
        if (!mYAxis.isEnabled() || !mYAxis.isDrawGridLinesEnabled()) {
            return;
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(mYAxis.getGridColor());
        mPaint.setStrokeWidth(mYAxis.getGridLineWidth());
        for (int i = 0; i < Math.max(2, mYAxis.getLabelCount()); i++) {
            float y = (float) mTrans.getPixelForValues(0, valueAt(i)).y;
            c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mPaint);
        }
    }

    public void renderAxisLabels(Canvas c) {
        if (!mYAxis.isEnabled() || !mYAxis.isDrawLabelsEnabled()) {
            return;
        }
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mYAxis.getTextColor());
        mPaint.setTextSize(mYAxis.getTextSize());
        mPaint.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i < Math.max(2, mYAxis.getLabelCount()); i++) {
            float y = (float) mTrans.getPixelForValues(0, valueAt(i)).y;
            c.drawText(mYAxis.getFormattedLabel(valueAt(i)), mViewPortHandler.contentLeft() - 6f, y + mPaint.getTextSize() / 3f, mPaint);
        }
    }
}
