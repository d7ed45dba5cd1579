/*
 * Implementers must also be a Context, because WifiMonitor casts the host to one.
 */
package org.melnovio.wifi.system.mobile.helpers;

import android.net.wifi.ScanResult;

import java.util.List;

/**
 * What WifiMonitor hands each scan to.
 */
public interface WifiHost {
    void onScanResults(List<ScanResult> scanResults);
}
