// Stand-in for MPAndroidChart (com.github.mikephil.charting) AxisBase: range, labels, grid and axis line of an axis.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    protected Float mAxisMinimum;
    protected Float mAxisMaximum;
    protected int mLabelCount = 6;
    protected boolean mForceLabels;
    protected float mGranularity = 1f;
    protected boolean mGranularityEnabled;
    protected boolean mDrawAxisLine = true;
    protected boolean mDrawGridLines = true;
    protected boolean mDrawLabels = true;
    protected int mGridColor = Color.GRAY;
    protected float mGridLineWidth = 1f;
    protected ValueFormatter mValueFormatter;

    public void setAxisMinimum(float min) { mAxisMinimum = min; }

    public void setAxisMaximum(float max) { mAxisMaximum = max; }

    public void setLabelCount(int count, boolean force) {
        mLabelCount = count;
        mForceLabels = force;
    }

    public int getLabelCount() { return mLabelCount; }

    public void setGranularity(float granularity) {
        mGranularity = granularity;
        mGranularityEnabled = true;
    }

    public void setGranularityEnabled(boolean enabled) { mGranularityEnabled = enabled; }

    public void setDrawAxisLine(boolean enabled) { mDrawAxisLine = enabled; }

    public boolean isDrawAxisLineEnabled() { return mDrawAxisLine; }

    public void setDrawGridLines(boolean enabled) { mDrawGridLines = enabled; }

    public boolean isDrawGridLinesEnabled() { return mDrawGridLines; }

    public void setDrawLabels(boolean enabled) { mDrawLabels = enabled; }

    public boolean isDrawLabelsEnabled() { return mDrawLabels; }

    public void setGridColor(int color) { mGridColor = color; }

    public int getGridColor() { return mGridColor; }

    public void setGridLineWidth(float width) { mGridLineWidth = width; }

    public float getGridLineWidth() { return mGridLineWidth; }

    public void setValueFormatter(ValueFormatter formatter) { mValueFormatter = formatter; }

    /** The text of a label at this value. */
    public String getFormattedLabel(float value) {
        if (mValueFormatter != null) {
            return mValueFormatter.getFormattedValue(value);
        }
        // Without a formatter, whole values print with no decimals and others as Java's full float
        // text, unlike the library's default formatter, which rounds to a set number of decimals.
        return value == Math.rint(value) ? String.valueOf((int) value) : String.valueOf(value);
    }

    /** The axis minimum: the set one, else the data's. */
    public float min(float dataMin) { return mAxisMinimum != null ? mAxisMinimum : dataMin; }

    /** The axis maximum: the set one, else the data's (a range of at least 1). */
    public float max(float dataMin, float dataMax) {
        if (mAxisMaximum != null) {
            return mAxisMaximum;
        }
        // When the data bounds are equal, only the maximum goes up by 1; the library also lowers
        // the minimum by 1.
        return dataMax > min(dataMin) ? dataMax : min(dataMin) + 1f;
    }
}
