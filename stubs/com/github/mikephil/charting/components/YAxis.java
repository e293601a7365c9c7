// Stand-in for MPAndroidChart (com.github.mikephil.charting) YAxis.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }
}
