// Stand-in for MPAndroidChart (com.github.mikephil.charting) ValueFormatter: turns an axis value into label text.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
