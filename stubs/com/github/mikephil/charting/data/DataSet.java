// Stand-in for MPAndroidChart (com.github.mikephil.charting) DataSet: entries with their colours and value text style.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> {
    protected final List<T> mEntries;
    protected final String mLabel;
    protected List<Integer> mColors = new ArrayList<>();
    protected int mValueTextColor = Color.BLACK;
    protected float mValueTextSize = 17f;
    /**
     * LineChart, PieChart and RadarChart here never draw value texts, so this flag and the value
     * text style show nothing, unlike the library.
     */
    protected boolean mDrawValues = true;

    public DataSet(List<T> entries, String label) {
        mEntries = entries;
        mLabel = label;
        mColors.add(0xFF8CEAFF);
    }

    public List<T> getEntries() { return mEntries; }

    public String getLabel() { return mLabel; }

    public void setColors(int... colors) {
        mColors = new ArrayList<>();
        for (int c : colors) {
            mColors.add(c);
        }
    }

    public void setColors(List<Integer> colors) { mColors = colors; }

    public void setColor(int color) {
        mColors = new ArrayList<>();
        mColors.add(color);
    }

    public int getColor(int index) { return mColors.get(index % mColors.size()); }

    public void setValueTextColor(int color) { mValueTextColor = color; }

    public void setValueTextSize(float size) { mValueTextSize = size; }

    public void setDrawValues(boolean enabled) { mDrawValues = enabled; }

    public boolean isDrawValuesEnabled() { return mDrawValues; }
}
