/*
 * After an interstitial ad closes, reloads the next interstitial and then opens the detail screen
 * for the network the user had tapped.
 */
package org.melnovio.wifi.system.mobile;

import android.net.wifi.ScanResult;

import com.google.android.gms.ads.AdListener;

class AdCloseListener extends AdListener {
    final MainActivity activity;
    final ScanResult result;

    AdCloseListener(MainActivity activity, ScanResult result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void onAdClosed() {
        activity.adManager.reloadInterstitial();
        activity.openWifiDetail(result);
    }
}
