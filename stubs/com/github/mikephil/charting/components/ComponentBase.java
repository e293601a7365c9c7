// Stand-in for MPAndroidChart (com.github.mikephil.charting) ComponentBase: enabled flag, text colour/size and offsets of a chart part.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public abstract class ComponentBase {
    protected boolean mEnabled = true;
    protected int mTextColor = Color.BLACK;
    protected float mTextSize = 30f;
    protected float mXOffset = 5f;
    protected float mYOffset = 5f;

    public void setEnabled(boolean enabled) { mEnabled = enabled; }

    public boolean isEnabled() { return mEnabled; }

    public void setTextColor(int color) { mTextColor = color; }

    public int getTextColor() { return mTextColor; }

    /**
     * Stores pixels as given; the library clamps the size to 6–24 dp and converts it to pixels.
     */
    public void setTextSize(float size) { mTextSize = size; }

    public float getTextSize() { return mTextSize; }

    public void setXOffset(float offset) { mXOffset = offset; }

    public void setYOffset(float offset) { mYOffset = offset; }
}
