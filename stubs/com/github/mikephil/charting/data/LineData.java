// Small working replacement for MPAndroidChart 2.x (not served here): the x labels and the lines
// drawn across them.
package com.github.mikephil.charting.data;

import java.util.List;

public class LineData {
    private final List<String> xVals;
    private final List<LineDataSet> dataSets;

    /**
     * Nothing is checked here; MPAndroidChart throws when a set has more entries than there are x
     * labels.
     */
    public LineData(List<String> xVals, List<LineDataSet> dataSets) {
        this.xVals = xVals;
        this.dataSets = dataSets;
    }

    public List<String> getXVals() {
        return xVals;
    }

    public List<LineDataSet> getDataSets() {
        return dataSets;
    }
}
