// Small working replacement for MPAndroidChart 2.x (not served here): a y axis, whose labels go
// through its value formatter.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.YAxisValueFormatter;

public class YAxis extends AxisBase {
    private YAxisValueFormatter valueFormatter;

    public void setValueFormatter(YAxisValueFormatter formatter) {
        valueFormatter = formatter;
    }

    /**
     * This takes the value itself, whereas MPAndroidChart's getFormattedLabel takes an index into
     * the axis entries.
     */
    public String getFormattedLabel(float value) {
        return valueFormatter == null ? String.valueOf(Math.round(value)) : valueFormatter.getFormattedValue(value, this);
    }
}
