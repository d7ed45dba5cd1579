/*
 * Each call to addScanResults appends one label and one point for each network seen, and creates a
 * series for each new SSID and BSSID pair. Trimming keeps only the newest WINDOW labels: every
 * series is shifted first, then finishTrim drops the old labels and any series left empty. The
 * label text comes from a running scan count that is never reset, so after trimming the labels no
 * longer start at 1.
 */
package org.melnovio.wifi.system.mobile.helpers;

import android.net.wifi.ScanResult;

import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The chart's networks, keyed by SSID and BSSID in the order first seen, over the last WINDOW
 * scans. Each scan adds one x label and, for each network in it, an entry of its level + 100 at
 * that label's index.
 */
public class ChartData extends LinkedHashMap<String, ChartSeries> {
    static final int WINDOW = 30;

    private final ArrayList<String> labels = new ArrayList<>();
    private int scanCount;

    public List<String> getLabels() {
        return labels;
    }

    /**
     * trimNow drops what is older than the window at once, as a chart redraw would.
     */
    public void addScanResults(List<ScanResult> results, boolean trimNow) {
        // This is the new label's index, taken before the label is added. A level of -48 dBm is
        // stored as y = 52.
        int index = labels.size();
        labels.add(String.valueOf(++scanCount));

        for (ScanResult result : results) {
            // Two access points that share one SSID make two series, but both carry the same
            // label.
            String key = result.SSID + "@" + result.BSSID;
            ChartSeries series = get(key);
            if (series == null) {
                series = new ChartSeries(result.SSID);
                put(key, series);
            }
            series.values.add(new Entry(result.level + 100, index));
        }

        if (trimNow) {
            for (Map.Entry<String, ChartSeries> entry : entrySet()) {
                trimSeries(entry);
            }
            finishTrim();
        }
    }

    /**
     * Drops the series' entries older than the window and shifts the rest so the window starts at
     * 0. Every series is to be trimmed before finishTrim.
     */
    public void trimSeries(Map.Entry<String, ChartSeries> entry) {
        // Worked through: with 31 labels, first is 1, so a point at x 0 is removed and one at x 30
        // moves to 29. finishTrim shortens the labels, after which first is 0 here, so a series
        // trimmed after it is left unchanged.
        int first = labels.size() - WINDOW;
        if (first > 0) {
            Iterator<Entry> values = entry.getValue().values.iterator();
            while (values.hasNext()) {
                Entry value = values.next();
                if (value.getXIndex() < first) {
                    values.remove();
                } else {
                    value.setXIndex(value.getXIndex() - first);
                }
            }
        }
    }

    /**
     * Drops the labels older than the window and the series left without entries.
     */
    public void finishTrim() {
        int first = labels.size() - WINDOW;
        if (first > 0) {
            labels.subList(0, first).clear();
        }

        Iterator<ChartSeries> series = values().iterator();
        while (series.hasNext()) {
            if (series.next().values.isEmpty()) {
                series.remove();
            }
        }
    }
}
