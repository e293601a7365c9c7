// Stand-in for MPAndroidChart (com.github.mikephil.charting) Chart: a view that draws its data, description and legend, with an optional Y animation.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.DataSet;

import java.util.List;

public abstract class Chart<T> extends View {
    protected T mData;
    protected Description mDescription = new Description();
    protected final Legend mLegend = new Legend();
    protected final XAxis mXAxis = new XAxis();
    protected boolean mTouchEnabled = true;
    protected float mPhaseY = 1f;
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        mData = data;
        invalidate();
    }

    public T getData() { return mData; }

    public Description getDescription() { return mDescription; }

    public void setDescription(Description description) { mDescription = description; }

    public Legend getLegend() { return mLegend; }

    public XAxis getXAxis() { return mXAxis; }

    /**
     * The flag is stored, but nothing here handles touches; in the library it turns the chart's
     * gestures on or off.
     */
    public void setTouchEnabled(boolean enabled) { mTouchEnabled = enabled; }

    /**
     * Runs with ValueAnimator's default ease-in-out timing, whereas the library's animateY(int)
     * runs linearly.
     */
    public void animateY(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            mPhaseY = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    protected abstract List<? extends DataSet<?>> dataSets();

    @Override
    protected void onDraw(Canvas canvas) {
        // With no data the stub draws nothing, whereas the library draws its no-data text.
        if (mData == null) {
            return;
        }
        drawData(canvas);
        drawLegend(canvas);
        if (mDescription.isEnabled() && mDescription.getText() != null && !mDescription.getText().isEmpty()) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mDescription.getTextColor());
            mPaint.setTextSize(mDescription.getTextSize());
            mPaint.setTextAlign(Paint.Align.RIGHT);
            // Uses fixed 10-pixel insets and ignores the description's X and Y offsets, which the
            // library applies.
            canvas.drawText(mDescription.getText(), getWidth() - 10f, getHeight() - 10f, mPaint);
        }
    }

    protected abstract void drawData(Canvas canvas);

    /** One coloured square and label per entry label (pie) or data set label, in a row. */
    protected void drawLegend(Canvas canvas) {
        if (!mLegend.isEnabled()) {
            return;
        }
        mPaint.setTextSize(mLegend.getTextSize());
        mPaint.setTextAlign(Paint.Align.LEFT);
        float size = mLegend.getTextSize();
        float x = 10f;
        float y = mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP ? size + 10f : getHeight() - 10f;
        for (DataSet<?> set : dataSets()) {
            for (int i = 0; i < legendLabels(set).size(); i++) {
                String label = legendLabels(set).get(i);
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getColor(i));
                canvas.drawRect(x, y - size, x + size, y, mPaint);
                mPaint.setColor(mLegend.getTextColor());
                canvas.drawText(label, x + size * 1.4f, y, mPaint);
                x += size * 2.4f + mPaint.measureText(label);
            }
        }
    }

    protected List<String> legendLabels(DataSet<?> set) {
        return java.util.Collections.singletonList(set.getLabel());
    }
}
