/*
 * Each test builds MainActivity through setup and drives it through the tab bar. Before the
 * activity starts, Radio supplies the scan results, connection, permission and Wi-Fi state. Scans
 * run every 700 ms, so idle(700) after a tab or picker change lets one more scan reach the list
 * and the chart. The three shared networks differ in level, security and band.
 */
package org.melnovio.wifi.system.mobile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.melnovio.wifi.system.mobile.Radio.idle;
import static org.melnovio.wifi.system.mobile.Radio.page;
import static org.melnovio.wifi.system.mobile.Radio.row;
import static org.melnovio.wifi.system.mobile.Radio.shown;
import static org.melnovio.wifi.system.mobile.Radio.text;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** The main screen's scanning, network list, warning panel, network taps and chart. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final ScanResult home = Radio.network("HomeNet", "14:cc:20:1a:2b:3c", "[WPA2-PSK-CCMP][ESS]", -48, 2437);
    private final ScanResult office = Radio.network("Office-5G", "00:0b:86:44:55:66", "[WPA2-EAP-CCMP][ESS]", -63, 5180);
    private final ScanResult neighbour = Radio.network("Neighbour", "02:00:00:aa:bb:cc", "[WEP][ESS]", -84, 2462);

    private ActivityController<MainActivity> controller;

    private MainActivity start() {
        // The controller is kept so that a test can pause the activity later.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    private static void selectTab(MainActivity activity, int position) {
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(position).select();
        // One 700 ms scan period passes after the tab change.
        idle(700);
    }

    @Test
    public void startsWithCrashReportingToolbarDrawerAndFourTabs() {
        Radio.grantLocation();
        MainActivity activity = start();

        // The first log line under the "Fabric" tag shows that crash reporting started during
        // setup.
        assertEquals("started Crashlytics", ShadowLog.getLogsForTag("Fabric").get(0).msg);
        assertEquals("Wi-Fi System", activity.getSupportActionBar().getTitle());
        // mNavView is the drawer's navigation view, and its menu has five entries.
        assertEquals(5, activity.mNavView.getMenu().size());
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabs);
        List<CharSequence> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(tabs.getTabAt(i).getText());
        }
        assertEquals(Arrays.asList("Booster", "List", "Signals", "Our apps"), titles);
    }

    @Test
    public void asksForLocationAndScansEvery700msOnceGrantedUntilPaused() {
        Radio.scan(home);
        MainActivity activity = start();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Without the grant, the monitor asks with request code 137 and never scans, so the chart
        // has no labels.
        assertEquals(137, request.requestCode);
        assertEquals(0, activity.getChartData().getLabels().size());

        Radio.grantLocation();
        // The result is forwarded by hand, as the system would after the dialog, and code 137
        // matches what was asked for.
        activity.onRequestPermissionsResult(137, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        idle(0);
        assertEquals("HomeNet  [WPA/WPA2 PSK]", text(row(page(activity, 1), 0), R.id.title));
        idle(2100);
        // One scan at the grant plus three more over 2100 ms, at 700 ms each, gives four labels.
        assertEquals(4, activity.getChartData().getLabels().size());

        controller.pause();
        // Pausing unregisters the receiver and removes the pending run, so the count stays at
        // four.
        idle(2100);
        assertEquals(4, activity.getChartData().getLabels().size());
    }

    @Test
    public void listShowsEachNetworkStrongestFirstByItsFirstLevel() throws Exception {
        Radio.grantLocation();
        // The scan arrives weakest first, so the order checked below comes from sorting by level,
        // not from arrival.
        Radio.scan(neighbour, office, home);
        Radio.connect(home);
        MainActivity activity = start();
        selectTab(activity, 1);
        View list = page(activity, 1);

        View first = row(list, 0);
        assertEquals("HomeNet  [WPA/WPA2 PSK]", text(first, R.id.title));
        assertEquals("14:cc:20:1a:2b:3c", text(first, R.id.text1));
        assertEquals("TP-Link", text(first, R.id.text2));
        // 2437 MHz is shown as 2.437 GHz with its channel, and the 5180 MHz office network shows
        // channel 36.
        assertEquals("2.437 GHz, channel 6", text(first, R.id.text3));
        assertEquals("86", text(first, R.id.wifi_strength));
        // Only the connected network's row shows the connected icon.
        assertTrue(shown(first, R.id.img_connected));
        View second = row(list, 1);
        assertEquals("Office-5G  [Enterprise(802.1x)]", text(second, R.id.title));
        assertEquals("5.180 GHz, channel 36", text(second, R.id.text3));
        assertFalse(shown(second, R.id.img_connected));
        assertEquals("Neighbour  [WEP]", text(row(list, 2), R.id.title));
        assertEquals("", text(row(list, 2), R.id.text2));
        assertTrue(Radio.showsText(activity.getWindow().getDecorView(), "Tap a network to see its details"));

        // Office becomes the strongest but stays second: rows keep the order of each network's
        // first level, while their strength text still updates.
        office.level = -40;
        idle(700);
        assertEquals("Office-5G  [Enterprise(802.1x)]", text(row(list, 1), R.id.title));
        assertEquals("100", text(row(list, 1), R.id.wifi_strength));
    }

    @Test
    public void warningPanelTellsWhyNoNetworksShow() {
        // Without the location grant, the panel explains why and hides both its button and the
        // list.
        MainActivity denied = start();
        assertEquals("Scanning needs the location permission", text(page(denied, 1), R.id.wifiWarning_text));
        assertFalse(shown(page(denied, 1), R.id.wifiWarning_button));
        assertFalse(shown(page(denied, 1), R.id.recycler_view));

        Radio.grantLocation();
        Radio.scan();
        MainActivity empty = start();
        selectTab(empty, 1);
        // An empty scan is reported only after a scan-results broadcast arrives.
        empty.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        idle(0);
        assertEquals("No networks found", text(page(empty, 1), R.id.wifiWarning_text));

        Radio.manager().setWifiEnabled(false);
        View list = page(start(), 1);
        assertEquals("Wi-Fi is off", text(list, R.id.wifiWarning_text));
        // The button turns Wi-Fi on and relabels itself while Wi-Fi is turning on.
        list.findViewById(R.id.wifiWarning_button).performClick();
        assertTrue(Radio.manager().isWifiEnabled());
        assertEquals("Turning Wi-Fi on…", text(list, R.id.wifiWarning_button));
    }

    @Test
    public void tapOpensDetailAtOnceAndOnEveryThirdAfterTheInterstitial() {
        Radio.grantLocation();
        Radio.scan(home);
        MainActivity activity = start();
        selectTab(activity, 1);

        for (int tap = 1; tap <= 3; tap++) {
            row(page(activity, 1), 0).performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(WifiDetailActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals("HomeNet", ((ScanResult) intent.getParcelableExtra("wifi_detail_scan_result")).SSID);
            // The detail opens on every tap, and an ad is logged only on the third, matching the
            // every-third counter.
            assertEquals(tap == 3, !ShadowLog.getLogsForTag("Ads").isEmpty());
        }
    }

    @Test
    public void chartDrawsEachSelectedNetworkAndThePickerChangesWhich() {
        Radio.grantLocation();
        Radio.scan(home, office, neighbour);
        MainActivity activity = start();
        selectTab(activity, 2);
        LineChart chart = (LineChart) page(activity, 2).findViewById(R.id.chart);
        // With no choices saved, every network counts as selected and is drawn in first-seen
        // order.
        assertEquals(Arrays.asList("HomeNet", "Office-5G", "Neighbour"), lines(chart));

        page(activity, 2).findViewById(R.id.btn_pick_networks).performClick();
        MaterialDialog picker = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The picker opens with all three ticked, for the same reason.
        assertArrayEquals(new Integer[]{0, 1, 2}, picker.getSelectedIndices());
        picker.setSelectedIndices(new Integer[]{0, 2});
        picker.getActionButton(DialogAction.POSITIVE).performClick();
        // Confirming stores the choice, and the chart shows it after the next 700 ms scan.
        idle(700);

        assertEquals(Arrays.asList("HomeNet", "Neighbour"), lines(chart));
        // The colour check is on the second drawn line, which is now Neighbour.
        assertEquals(Color.parseColor("#8ac249"), chart.getData().getDataSets().get(1).getColor());
    }

    private static List<String> lines(LineChart chart) {
        // Collects each drawn line's label, in data-set order.
        List<String> labels = new ArrayList<>();
        for (LineDataSet set : chart.getData().getDataSets()) {
            labels.add(set.getLabel());
        }
        return labels;
    }
}
