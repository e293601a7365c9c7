/*
 * Stand-in for EasySwipeMenuLayout (com.guanaj.easyswipemenulibrary), which no registry serves.
 * Only the members the app calls.
 */
package com.guanaj.easyswipemenulibrary;

/** Which menu of a swipe row is open. */
public enum State {
    LEFTOPEN, RIGHTOPEN, CLOSE
}
