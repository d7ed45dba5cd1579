/*
 * Turns each Y-axis value into a label string by undoing a fixed offset, for use as a chart's
 * Y-axis formatter.
 */
package org.melnovio.wifi.system.mobile.fragments;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;

class ChartAxisFormatter implements YAxisValueFormatter {
	final ChartFragment chartFragment;

	ChartAxisFormatter(ChartFragment chartFragment) {
		this.chartFragment = chartFragment;
	}

	/**
	 * The cast truncates before the subtraction, so 35.7 becomes 35 and is shown as -65.
	 */
	@Override public String getFormattedValue(float value, YAxis yAxis) {
		// axis values are stored shifted up by 100
		return String.valueOf((int) value - 100);
	}
}
