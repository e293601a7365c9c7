/*
 * Stand-in for AndroidPicker 4.x (com.github.gzuliyujiang.wheelpicker), which no registry serves.
 * Only the members the app calls.
 */
package com.github.gzuliyujiang.wheelpicker.contract;

/** Called when the option picker's OK is pressed, with the wheel's current position and item. */
public interface OnOptionPickedListener {
    void onOptionPicked(int position, Object item);
}
