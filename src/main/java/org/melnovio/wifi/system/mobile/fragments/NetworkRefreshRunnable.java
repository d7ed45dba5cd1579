package org.melnovio.wifi.system.mobile.fragments;

class NetworkRefreshRunnable implements Runnable {
    final BoosterFragment fragment;

    NetworkRefreshRunnable(BoosterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Runs 1.5 s after boost sends its reassociate request and asks the host to refresh its
        // ads, unless the fragment has been detached from its host since.
        if (fragment.wifiHost != null) {
            fragment.wifiHost.refreshAds();
        }
    }
}
