/*
 * Keeps the fragment it was built with and calls refreshConnection on it for every broadcast it
 * receives; which broadcasts arrive is decided where it is registered.
 */
package org.melnovio.wifi.system.mobile.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Refreshes the booster's connection view on each network state change.
 */
class WifiStateReceiver extends BroadcastReceiver {
    final BoosterFragment fragment;

    WifiStateReceiver(BoosterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.refreshConnection();
    }
}
