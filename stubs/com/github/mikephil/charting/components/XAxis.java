// Stand-in for MPAndroidChart (com.github.mikephil.charting) XAxis.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
}
