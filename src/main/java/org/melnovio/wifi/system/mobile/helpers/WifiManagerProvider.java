/*
 * Supplies the WifiManager that WifiWarning queries and its click listener enables.
 */
package org.melnovio.wifi.system.mobile.helpers;

import android.net.wifi.WifiManager;

public interface WifiManagerProvider {
    WifiManager getWifiManager();
}
