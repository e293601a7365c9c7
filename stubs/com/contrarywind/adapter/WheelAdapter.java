/*
 * Stand-in for Android-PickerView's wheelview (com.contrarywind), which no registry serves.
 * Only the members the app calls.
 */
package com.contrarywind.adapter;

/** Items shown by a WheelView. */
public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);
}
