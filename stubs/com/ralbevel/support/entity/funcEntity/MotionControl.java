// Stand-in for the ring vendor SDK core (com.ralbevel.support, MokoSupport), which cannot be had: not the vendor's code.
package com.ralbevel.support.entity.funcEntity;

/** type: 0 outdoor walk, 1 outdoor run, 2 indoor walk, 5 outdoor ride; action: 1 start, 3 pause, 4 resume, 5 end. */
public class MotionControl {
    public int type;
    public int action;
}
