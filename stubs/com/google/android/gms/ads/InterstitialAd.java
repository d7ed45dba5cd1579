// Stand-in for a Google Mobile Ads interstitial (an ad service, not rebuilt here): it calls no
// server. loadAd makes the ad ready at once; show() on a ready ad reports it opened and closed and
// leaves it not ready, and writes "shown" to the Android log under the tag "Ads".
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private AdListener listener = new AdListener() { };
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        // No ad server is asked, so the unit is not needed.
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * The ad is ready at once here, whereas the real InterstitialAd loads over the network and
     * calls onAdLoaded later.
     */
    public void loadAd(AdRequest request) {
        loaded = true;
        listener.onAdLoaded();
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            Log.i("Ads", "shown");
            listener.onAdOpened();
            listener.onAdClosed();
        }
    }
}
