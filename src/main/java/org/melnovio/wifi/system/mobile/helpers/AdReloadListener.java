/*
 * Loads the next interstitial through its manager whenever the one on screen is closed.
 */
package org.melnovio.wifi.system.mobile.helpers;

import com.google.android.gms.ads.AdListener;

class AdReloadListener extends AdListener {
    final AdManager manager;

    AdReloadListener(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdClosed() {
        manager.reloadInterstitial();
    }
}
