package org.melnovio.wifi.system.mobile.fragments;

import android.net.wifi.ScanResult;

/**
 * Implementers must also provide every WifiHost member.
 */
public interface ScanResultListener extends WifiHost {
	/**
	 * Called with a scan result.
	 */
	void onScanResult(ScanResult scanResult);
}
