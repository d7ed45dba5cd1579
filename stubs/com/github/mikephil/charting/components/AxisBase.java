// Small working replacement for MPAndroidChart 2.x (not served here): what an axis draws.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class AxisBase {
    int textColor = Color.BLACK;
    boolean drawGridLines = true;
    boolean drawLabels = true;

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    public void setDrawLabels(boolean enabled) {
        drawLabels = enabled;
    }
}
