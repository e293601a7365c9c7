/*
 * Stand-in for Android-PickerView's wheelview (com.contrarywind), which no registry serves.
 * Only the members the app calls.
 */
package com.contrarywind.listener;

/** Told which item a WheelView settles on. */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
