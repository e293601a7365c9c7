/*
 * Stand-in for PagerBottomTabStrip (me.majiajie.pagerbottomtabstrip), which no registry serves.
 * Only the members the app calls.
 */
package me.majiajie.pagerbottomtabstrip.listener;

/** Told when another tab is selected, or the selected one is selected again. */
public interface OnTabItemSelectedListener {
    void onSelected(int index, int old);

    void onRepeat(int index);
}
