// Stand-in for MPAndroidChart (com.github.mikephil.charting) RadarData: the data sets a chart draws.
package com.github.mikephil.charting.data;

import java.util.Arrays;
import java.util.List;

public class RadarData {
    private final List<RadarDataSet> dataSets;

    public RadarData(RadarDataSet... dataSets) {
        this.dataSets = Arrays.asList(dataSets);
    }

    public List<RadarDataSet> getDataSets() { return dataSets; }
}
