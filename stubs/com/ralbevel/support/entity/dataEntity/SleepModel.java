// Stand-in for the ring vendor SDK core (com.ralbevel.support, MokoSupport), which cannot be had: not the vendor's code.
package com.ralbevel.support.entity.dataEntity;

/**
 * One sleep record: type 0 night sleep, 1 nap; state 0 falling asleep, 1 light, 2 deep, 3 awake, 12 REM,
 * other values waking up; datetime in epoch seconds; slice the minutes the state lasts.
 */
public class SleepModel {
    public int type;
    public int state;
    public long datetime;
    public int slice;

    public SleepModel(int type, int state, long datetime, int slice) {
        this.type = type;
        this.state = state;
        this.datetime = datetime;
        this.slice = slice;
    }
}
