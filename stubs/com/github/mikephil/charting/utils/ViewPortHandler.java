// Stand-in for MPAndroidChart (com.github.mikephil.charting) ViewPortHandler: the rectangle the data is drawn in.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {
    private final RectF content = new RectF();

    public void setContent(float left, float top, float right, float bottom) { content.set(left, top, right, bottom); }

    public float contentLeft() { return content.left; }

    public float contentRight() { return content.right; }

    public float contentTop() { return content.top; }

    public float contentBottom() { return content.bottom; }
}
