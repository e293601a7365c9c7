// Stand-in for MPAndroidChart (com.github.mikephil.charting) Transformer: maps data values to pixels in the view port.
package com.github.mikephil.charting.utils;

public class Transformer {
    private final ViewPortHandler viewPortHandler;
    private float xMin, xRange = 1f, yMin, yRange = 1f;

    public Transformer(ViewPortHandler viewPortHandler) {
        this.viewPortHandler = viewPortHandler;
    }

    public void prepareMatrixValuePx(float xMin, float xRange, float yMin, float yRange) {
        this.xMin = xMin;
        this.xRange = xRange == 0 ? 1f : xRange;
        this.yMin = yMin;
        this.yRange = yRange == 0 ? 1f : yRange;
    }

    /**
     * The mapping is linear only; MPAndroidChart's transformer also applies the chart's zoom and
     * pan matrix.
     */
    public MPPointD getPixelForValues(float x, float y) {
        ViewPortHandler v = viewPortHandler;
        double px = v.contentLeft() + (x - xMin) / xRange * (v.contentRight() - v.contentLeft());
        double py = v.contentBottom() - (y - yMin) / yRange * (v.contentBottom() - v.contentTop());
        return new MPPointD(px, py);
    }
}
