// Stand-in for MPAndroidChart (com.github.mikephil.charting) LineChart: lines over a left Y axis, with grid, labels and borders.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

public class LineChart extends Chart<LineData> {
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Transformer leftTransformer = new Transformer(viewPortHandler);
    private YAxisRenderer rendererLeftYAxis = new YAxisRenderer(viewPortHandler, axisLeft, leftTransformer);
    private boolean dragEnabled = true, scaleEnabled = true, pinchZoom, doubleTapToZoom = true;
    private boolean highlightPerDrag = true, highlightPerTap = true, dragDeceleration = true;
    private boolean drawGridBackground, drawBorders;
    private int borderColor = 0xFF000000;
    private float borderWidth = 1f;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * These gesture and grid-background flags are only stored: the stub handles no touches and
     * fills no grid background, unlike the library.
     */
    public void setDragEnabled(boolean enabled) { dragEnabled = enabled; }

    public void setScaleEnabled(boolean enabled) { scaleEnabled = enabled; }

    public void setPinchZoom(boolean enabled) { pinchZoom = enabled; }

    public void setDoubleTapToZoomEnabled(boolean enabled) { doubleTapToZoom = enabled; }

    public void setHighlightPerDragEnabled(boolean enabled) { highlightPerDrag = enabled; }

    public void setHighlightPerTapEnabled(boolean enabled) { highlightPerTap = enabled; }

    public void setDragDecelerationEnabled(boolean enabled) { dragDeceleration = enabled; }

    public void setDrawGridBackground(boolean enabled) { drawGridBackground = enabled; }

    public void setDrawBorders(boolean enabled) { drawBorders = enabled; }

    public void setBorderColor(int color) { borderColor = color; }

    public void setBorderWidth(float width) { borderWidth = width; }

    public YAxis getAxisLeft() { return axisLeft; }

    public YAxis getAxisRight() { return axisRight; }

    public ViewPortHandler getViewPortHandler() { return viewPortHandler; }

    /**
     * Ignores which and always returns the left transformer; the library returns the right axis's
     * own transformer for RIGHT.
     */
    public Transformer getTransformer(YAxis.AxisDependency which) { return leftTransformer; }

    public void setRendererLeftYAxis(YAxisRenderer renderer) { rendererLeftYAxis = renderer; }

    @Override
    protected List<? extends DataSet<?>> dataSets() { return mData.getDataSets(); }

    @Override
    protected void drawData(Canvas canvas) {
        float left = axisLeft.isDrawLabelsEnabled() ? axisLeft.getTextSize() * 2.5f : 10f;
        viewPortHandler.setContent(left, 15f, getWidth() - 10f, getHeight() - 15f);
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE;
        for (LineDataSet set : mData.getDataSets()) {
            for (Entry e : set.getEntries()) {
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        if (xMin > xMax) {
            xMin = 0; xMax = 1; yMin = 0; yMax = 1;
        }
        // The range is the exact data extent, without the library's default 10% top and bottom
        // spacing; only the left axis is drawn, with neither the right Y axis nor the X axis,
        // though the library shows both by default.
        float min = axisLeft.min(yMin);
        float max = axisLeft.max(yMin, yMax);
        leftTransformer.prepareMatrixValuePx(xMin, xMax - xMin, min, max - min);
        rendererLeftYAxis.computeAxis(min, max);
        rendererLeftYAxis.renderGridLines(canvas);
        rendererLeftYAxis.renderAxisLabels(canvas);
        for (LineDataSet set : mData.getDataSets()) {
            Path path = new Path();
            for (int i = 0; i < set.getEntries().size(); i++) {
                Entry e = set.getEntries().get(i);
                MPPointD p = leftTransformer.getPixelForValues(e.getX(), min + (e.getY() - min) * mPhaseY);
                if (i == 0) {
                    path.moveTo((float) p.x, (float) p.y);
                } else {
                    path.lineTo((float) p.x, (float) p.y);
                }
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(set.getColor(0));
            mPaint.setStrokeWidth(set.getLineWidth());
            canvas.drawPath(path, mPaint);
        }
        if (drawBorders) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(borderColor);
            mPaint.setStrokeWidth(borderWidth);
            canvas.drawRect(viewPortHandler.contentLeft(), viewPortHandler.contentTop(), viewPortHandler.contentRight(),
                    viewPortHandler.contentBottom(), mPaint);
        }
    }
}
