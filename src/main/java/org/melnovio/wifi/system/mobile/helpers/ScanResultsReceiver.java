/*
 * WifiMonitor registers this receiver for the scan-results broadcast. On each broadcast it reads
 * the manager's latest results and passes them to the host, through the monitor's package-private
 * fields.
 */
package org.melnovio.wifi.system.mobile.helpers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hands the results of each finished scan to the monitor's host.
 */
class ScanResultsReceiver extends BroadcastReceiver {
    final WifiMonitor monitor;

    ScanResultsReceiver(WifiMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        monitor.host.onScanResults(monitor.wifiManager.getScanResults());
    }
}
