/*
 * Supplies the WifiManager by reading the list fragment's host on every call, so it always uses
 * whatever host the fragment holds at that moment.
 */
package org.melnovio.wifi.system.mobile.fragments;

import android.net.wifi.WifiManager;

import org.melnovio.wifi.system.mobile.helpers.WifiManagerProvider;

class NetworkWifiProvider implements WifiManagerProvider {
	final NetworkListFragment networkListFragment;

	NetworkWifiProvider(NetworkListFragment networkListFragment) {
		this.networkListFragment = networkListFragment;
	}

	@Override public WifiManager getWifiManager() {
		return networkListFragment.host.getWifiManager();
	}
}
