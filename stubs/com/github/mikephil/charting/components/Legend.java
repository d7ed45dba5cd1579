// Small working replacement for MPAndroidChart 2.x (not served here): the legend below the chart.
package com.github.mikephil.charting.components;

public class Legend {
    private boolean wordWrap;

    public boolean isWordWrapEnabled() {
        return wordWrap;
    }

    public void setWordWrapEnabled(boolean enabled) {
        wordWrap = enabled;
    }
}
