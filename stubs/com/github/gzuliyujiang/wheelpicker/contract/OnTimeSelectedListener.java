/*
 * Stand-in for AndroidPicker 4.x (com.github.gzuliyujiang.wheelpicker), which no registry serves.
 * Only the members the app calls.
 */
package com.github.gzuliyujiang.wheelpicker.contract;

/** Called each time a time wheel settles on a new value. */
public interface OnTimeSelectedListener {
    void onTimeSelected(int hour, int minute, int second);
}
