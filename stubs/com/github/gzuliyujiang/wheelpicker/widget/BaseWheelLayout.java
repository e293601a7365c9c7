/*
 * Stand-in for AndroidPicker 4.x (com.github.gzuliyujiang.wheelpicker), which no registry serves.
 * Only the members the app calls.
 */
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

/** A row of wheels that share text size and curtain style. */
public abstract class BaseWheelLayout extends LinearLayout {
    protected final List<WheelView> wheels = new ArrayList<>();

    public BaseWheelLayout(Context context) {
        this(context, null);
    }

    public BaseWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Adds a wheel that takes an equal share of the row. */
    protected WheelView addWheel() {
        WheelView wheel = new WheelView(getContext());
        addView(wheel, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        wheels.add(wheel);
        return wheel;
    }

    /** Text size in pixels. */
    public void setTextSize(float textSize) {
        for (WheelView wheel : wheels) {
            wheel.setTextSize(textSize);
        }
    }

    public void setCurtainEnabled(boolean enabled) {
        for (WheelView wheel : wheels) {
            wheel.setCurtainEnabled(enabled);
        }
    }

    public void setCurtainColor(int color) {
        for (WheelView wheel : wheels) {
            wheel.setCurtainColor(color);
        }
    }

    /** Corner radius in pixels. */
    public void setCurtainRadius(float radius) {
        for (WheelView wheel : wheels) {
            wheel.setCurtainRadius(radius);
        }
    }

    public void setCurtainCorner(int corner) {
        for (WheelView wheel : wheels) {
            wheel.setCurtainCorner(corner);
        }
    }
}
