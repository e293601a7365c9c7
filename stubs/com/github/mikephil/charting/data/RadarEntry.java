// Stand-in for MPAndroidChart (com.github.mikephil.charting) RadarEntry: a value on one spoke of a radar chart.
package com.github.mikephil.charting.data;

public class RadarEntry extends Entry {
    public RadarEntry(float value) {
        super(0f, value);
    }
}
