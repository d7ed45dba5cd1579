/*
 * Returns the WifiManager of ChartFragment's current host on each call, so the fragment must be
 * attached whenever it is called.
 */
package org.melnovio.wifi.system.mobile.fragments;

import android.net.wifi.WifiManager;

import org.melnovio.wifi.system.mobile.helpers.WifiManagerProvider;

class ChartWifiProvider implements WifiManagerProvider {
    final ChartFragment fragment;

    ChartWifiProvider(ChartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public WifiManager getWifiManager() {
        return fragment.host.getWifiManager();
    }
}
