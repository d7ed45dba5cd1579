/*
 * A plain holder with no logic of its own. ChartData appends one point to values for each scan and
 * removes or shifts points when it trims.
 */
package org.melnovio.wifi.system.mobile.helpers;

import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

/**
 * One network's line on the chart: its SSID and one entry for each scan it was seen in.
 */
public class ChartSeries {
    public final String label;
    public final List<Entry> values = new ArrayList<>();

    ChartSeries(String label) {
        this.label = label;
    }
}
