/*
 * Opens WifiDetailActivity for one network after a two-network scan has been fed into the shadow
 * WifiManager, then checks its header and list. It also checks how the screen follows later scans,
 * how it is rebuilt from a saved Bundle, and what Up does.
 * followsItsNetworkInEachScanUntilItIsLost changes the level on the home object itself and relies
 * on the screen reading that changed object on its next update.
 */
package org.melnovio.wifi.system.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.melnovio.wifi.system.mobile.Radio.idle;
import static org.melnovio.wifi.system.mobile.Radio.row;
import static org.melnovio.wifi.system.mobile.Radio.shown;
import static org.melnovio.wifi.system.mobile.Radio.text;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The network detail screen. */
@RunWith(RobolectricTestRunner.class)
public class WifiDetailActivityTest {
    private final ScanResult home = Radio.network("HomeNet", "14:cc:20:1a:2b:3c", "[WPA2-PSK-CCMP][ESS]", -48, 2437);
    private final ScanResult office = Radio.network("Office-5G", "00:0b:86:44:55:66", "[WPA2-EAP-CCMP][ESS]", -63, 5180);
    private ActivityController<WifiDetailActivity> controller;

    @Before
    public void open() {
        Radio.grantLocation();
        Radio.scan(home, office);
        // The network is passed as a Parcelable extra under "wifi_detail_scan_result". This is the
        // only source the first activity has for it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WifiDetailActivity.class)
                .putExtra("wifi_detail_scan_result", home);
        controller = Robolectric.buildActivity(WifiDetailActivity.class, intent).setup();
    }

    @Test
    public void followsItsNetworkInEachScanUntilItIsLost() {
        WifiDetailActivity activity = controller.get();
        View root = activity.getWindow().getDecorView();
        assertEquals("HomeNet", activity.getSupportActionBar().getTitle());
        assertEquals("Network details", activity.getSupportActionBar().getSubtitle());
        assertEquals("-48 dBm", text(root, R.id.wifi_strength_dbm));
        // Row 1 shows the maker found from home's BSSID prefix, and the list holds six rows in
        // all.
        assertEquals("TP-Link", text(row(root, 1), R.id.text));
        assertEquals(6, ((RecyclerView) root.findViewById(R.id.recycler_view)).getAdapter().getItemCount());

        home.level = -70;
        // The new level appears only after the looper has run for 400 ms, so the screen takes up
        // scans with a delay, not when they are set. The same wait is used again once home has
        // left the scan.
        idle(400);
        assertEquals("-70 dBm", text(root, R.id.wifi_strength_dbm));
        assertEquals("50", text(root, R.id.wifi_strength));
        assertFalse(shown(root, R.id.network_lost));

        // A scan without home marks the network as lost and hides the signal donut.
        Radio.scan(office);
        idle(400);
        assertTrue(shown(root, R.id.network_lost));
        assertFalse(shown(root, R.id.donut_layout));
    }

    @Test
    public void survivesRecreationFromItsSavedState() {
        Bundle saved = new Bundle();
        controller.saveInstanceState(saved);
        // setup(saved) passes the bundle to onCreate. This intent carries no extra, so the title
        // can only come from the saved state.
        WifiDetailActivity restored = Robolectric.buildActivity(WifiDetailActivity.class).setup(saved).get();
        assertEquals("HomeNet", restored.getSupportActionBar().getTitle());

        // With neither an extra nor a saved state, the activity is already finishing after
        // create() alone.
        assertTrue(Robolectric.buildActivity(WifiDetailActivity.class).create().get().isFinishing());
    }

    @Test
    public void upReturnsToTheMainScreen() {
        // Robolectric's activity service ignores navigateUpTo itself, so the test stops at the
        // handled Up and the parent it leads to.
        assertTrue(shadowOf(controller.get()).clickMenuItem(android.R.id.home));
        assertEquals(MainActivity.class.getName(),
                controller.get().getSupportParentActivityIntent().getComponent().getClassName());
    }
}
