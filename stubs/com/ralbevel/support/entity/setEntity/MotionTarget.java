// Stand-in for the ring vendor SDK core (com.ralbevel.support, MokoSupport), which cannot be had: not the vendor's code.
package com.ralbevel.support.entity.setEntity;

/**
 * setType 0 sets the targets of sportType (targetType 1 distance, 2 time, 3 calorie; distance in km, sportTime
 * and calorie as list indexes), setType 1 sets its auto pause (0 on, 1 off).
 */
public class MotionTarget {
    public int setType;
    public int sportType;
    public int targetType;
    public int distance;
    public int sportTime;
    public int calorie;
    public int autoPauseSwitch;
}
