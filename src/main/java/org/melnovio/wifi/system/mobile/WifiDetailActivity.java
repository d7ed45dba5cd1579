/*
 * Shows live signal strength for one network chosen on the main screen. That network's ScanResult
 * comes from the intent or from saved state. Each scan list from the screen's own WifiMonitor is
 * searched for the same BSSID and SSID, and a match updates a percentage, a dBm reading and an
 * animated donut. If no entry matches, a network-lost message is shown instead. The monitor
 * follows the activity's resume, pause and stop.
 */
package org.melnovio.wifi.system.mobile;

import android.animation.ValueAnimator;
import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.lzyzsd.circleprogress.DonutProgress;

import java.util.List;

import org.melnovio.wifi.system.mobile.adapters.NetworkInfoAdapter;
import org.melnovio.wifi.system.mobile.helpers.DividerItemDecoration;
import org.melnovio.wifi.system.mobile.helpers.WifiHost;
import org.melnovio.wifi.system.mobile.helpers.WifiMonitor;
import org.melnovio.wifi.system.mobile.helpers.WifiUtils;
import org.melnovio.wifi.system.mobile.helpers.ViewUtils;

public class WifiDetailActivity extends AppCompatActivity implements WifiHost {

    private WifiMonitor wifiMonitor;
    /**
     * The network being watched; kept across recreation through onSaveInstanceState.
     */
    private ScanResult scanResult;

    @Bind(R.id.donut_progress)      DonutProgress mDonut;
    @Bind(R.id.donut_layout)        RelativeLayout mDonutLayout;
    @Bind(R.id.recycler_view)       RecyclerView mRecyclerView;
    @Bind(R.id.wifi_strength)       TextView mTxPercentage;
    @Bind(R.id.wifi_strength_dbm)   TextView mTxDBm;
    @Bind(R.id.network_lost)        TextView mTxNetworkLost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_detail);

        // The intent extra wins; saved state is used only when the intent lacks it.
        scanResult = getIntent().getParcelableExtra("wifi_detail_scan_result");
        if (scanResult == null) {
            if (savedInstanceState != null) {
                scanResult = savedInstanceState.getParcelable("wifi_detail_scan_result");
            }
            if (scanResult == null) {
                // Returning here skips the views and monitor setup; because finish is called in
                // onCreate, Android skips onStart and onResume, which would otherwise use the
                // unset monitor.
                finish();
                return;
            }
        }

        ButterKnife.bind(this);

        ViewUtils.setupToolbar(this, R.id.toolbar, true, R.string.activity_wifi_detail_subtitle);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(scanResult.SSID);
        }

        wifiMonitor = new WifiMonitor(400L, this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, null));
        mRecyclerView.setAdapter(new NetworkInfoAdapter(this, scanResult));

        // Shows the reading carried in by the original scan before any live scan arrives.
        showSignalStrength(scanResult);
    }

    private void showSignalStrength(ScanResult result) {
        // Example: a level of -67 shows as "-67 dBm".
        mTxDBm.setText(String.format("%d dBm", result.level));

        int percentage = WifiUtils.rssiToPercent(result.level);

        mTxPercentage.setText(String.valueOf(percentage));
        // Animates from the donut's current value, so each update moves on from the last reading
        // instead of restarting at zero, e.g. from 40 to 65 over 200 ms.
        ValueAnimator animator = ValueAnimator.ofInt(mDonut.getProgress(), percentage);
        animator.setDuration(200);
        animator.addUpdateListener(new DonutAnimationListener(this));
        animator.start();
    }

    @Override
    public void onScanResults(List<ScanResult> scanResults) {
        boolean found = false;

        for (ScanResult result : scanResults) {
            // Both BSSID and SSID must match; the first matching entry is used and the loop stops.
            if (result.BSSID.equals(scanResult.BSSID) && result.SSID.equals(scanResult.SSID)) {
                updateConnectionState(true);
                showSignalStrength(result);

                found = true;
                break;
            }
        }

        // An absent network, including the case of an empty scan list, swaps the donut for the
        // lost message.
        if (!found) {
            updateConnectionState(false);
        }
    }

    private void updateConnectionState(boolean connected) {
        // The donut layout and the lost message are always set to opposite visibility.
        ViewUtils.setVisible(mDonutLayout, connected);
        ViewUtils.setVisible(mTxNetworkLost, !connected);
    }

    @Override
    protected void onResume() {
        super.onResume();
        wifiMonitor.resume(this);
        // Until the first scan arrives, Wi-Fi being off is shown as the network being lost.
        updateConnectionState(wifiMonitor.getWifiManager().isWifiEnabled());
    }

    @Override
    protected void onPause() {
        super.onPause();
        wifiMonitor.pause(this);
    }

    @Override
    protected void onStop() {
        wifiMonitor.stop();
        super.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("wifi_detail_scan_result", scanResult);
        super.onSaveInstanceState(outState);
    }
}
