/*
 * Contract an activity implements to host BoosterFragment, which casts its context to it on attach
 * and uses it for the WifiManager, context fallback, ad refresh and receiver registration.
 */
package org.melnovio.wifi.system.mobile.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;

public interface WifiHost {

    Context getAppContext();

    WifiManager getWifiManager();

    void refreshAds();

    /**
     * BoosterFragment registers in every onResume and unregisters in every onPause.
     */
    void registerReceiverSafely(BroadcastReceiver broadcastReceiver, IntentFilter intentFilter);

    void unregisterReceiverSafely(BroadcastReceiver broadcastReceiver);
}
