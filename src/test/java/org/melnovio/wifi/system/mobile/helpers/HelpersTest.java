/*
 * Tests helper classes directly, with no activity. It covers ChartData's rolling window over scan
 * results, the AppPrefs counter that allows an interstitial, the stored network selection and the
 * maker lookup by MAC prefix. Every AppPrefs is built on the test application's context. The
 * selection test relies on a fresh AppPrefs reading what an earlier one stored.
 */
package org.melnovio.wifi.system.mobile.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.wifi.ScanResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules under the chart, the interstitial, the chart's selection and the maker lookup. */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Every network gets the same BSSID and level -60. The series are therefore told apart only by
     * SSID, with keys such as "Kept@00:00:0c:00:00:01".
     */
    private static List<ScanResult> scan(String... ssids) {
        List<ScanResult> results = new ArrayList<>();
        for (String ssid : ssids) {
            ScanResult result = new ScanResult();
            result.SSID = ssid;
            result.BSSID = "00:00:0c:00:00:01";
            result.level = -60;
            results.add(result);
        }
        return results;
    }

    @Test
    public void chartDataKeepsAWindowOfTheRecentScans() {
        ChartData data = new ChartData();
        // "Gone" appears only in the first scan and "Kept" in all WINDOW scans. With trimming on,
        // the labels stop at WINDOW and both series are still kept.
        data.addScanResults(scan("Gone", "Kept"), true);
        for (int i = 1; i < ChartData.WINDOW; i++) {
            data.addScanResults(scan("Kept"), true);
        }
        assertEquals(ChartData.WINDOW, data.getLabels().size());
        assertEquals(2, data.size());
        assertEquals(40f, data.get("Kept@00:00:0c:00:00:01").values.get(0).getVal(), 0f);

        // Without trimming the data grows until the chart selects and releases it.
        data.addScanResults(scan("Kept"), false);
        assertEquals(ChartData.WINDOW + 1, data.getLabels().size());
        // Each series is trimmed on its own, and finishTrim then completes the trim for the whole
        // data. After it the oldest scan is gone: the first label is "2" and not "1", "Gone" is
        // dropped, and Kept's x indexes start again at 0.
        for (Map.Entry<String, ChartSeries> entry : data.entrySet()) {
            data.trimSeries(entry);
        }
        data.finishTrim();

        assertEquals(ChartData.WINDOW, data.getLabels().size());
        assertEquals("2", data.getLabels().get(0));
        assertEquals(Collections.singleton("Kept@00:00:0c:00:00:01"), data.keySet());
        ChartSeries kept = data.get("Kept@00:00:0c:00:00:01");
        assertEquals(ChartData.WINDOW, kept.values.size());
        assertEquals(0, kept.values.get(0).getXIndex());
        assertEquals(ChartData.WINDOW - 1, kept.values.get(ChartData.WINDOW - 1).getXIndex());
    }

    @Test
    public void interstitialIsAllowedOnEveryThirdRequest() {
        List<Boolean> allowed = new ArrayList<>();
        // The count lives in the stored preferences, so the same context over six calls gives
        // false, false, true twice over.
        for (int i = 0; i < 6; i++) {
            allowed.add(AppPrefs.canShowInterstitial(context));
        }
        assertEquals(Arrays.asList(false, false, true, false, false, true), allowed);
    }

    @Test
    public void networksCountAsSelectedUntilChosenEitherWay() {
        AppPrefs prefs = new AppPrefs(context);
        // A name that was never chosen counts as selected.
        assertTrue(prefs.isNetworkSelected("a"));
        // The indices pick from the names: 0 and 2 keep "a" and "c" selected, and "b" at index 1
        // is turned off. Fresh AppPrefs instances read that stored choice.
        prefs.applySelection(new String[]{"a", "b", "c"}, new Integer[]{0, 2});
        assertTrue(new AppPrefs(context).isNetworkSelected("a"));
        assertFalse(new AppPrefs(context).isNetworkSelected("b"));
        assertTrue(new AppPrefs(context).isNetworkSelected("c"));
    }

    @Test
    public void makerIsFoundByTheMacPrefixInEitherCase() {
        AppPrefs prefs = new AppPrefs(context);
        // The lookup uses the first three bytes of the address, in either case. A prefix it does
        // not know gives null.
        assertEquals("Cisco Systems", prefs.lookupVendor("00:00:0c:12:34:56"));
        assertEquals("Raspberry Pi Foundation", prefs.lookupVendor("B8:27:EB:12:34:56"));
        assertNull(prefs.lookupVendor("02:00:00:12:34:56"));
    }
}
