/*
 * Stand-in for AndroidPicker 4.x WheelView (com.github.gzuliyujiang.wheelview), which no registry
 * serves. Only the members the app calls.
 */
package com.github.gzuliyujiang.wheelview.contract;

import com.github.gzuliyujiang.wheelview.widget.WheelView;

/** Reports a wheel's movement: offset while dragged, the settled position, drag state, end of a turn. */
public interface OnWheelChangedListener {
    void onWheelScrolled(WheelView view, int offset);

    void onWheelSelected(WheelView view, int position);

    void onWheelScrollStateChanged(WheelView view, int state);

    void onWheelLoopFinished(WheelView view);
}
