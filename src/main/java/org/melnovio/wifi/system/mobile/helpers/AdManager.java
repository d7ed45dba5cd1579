/*
 * Wraps one InterstitialAd for the given activity, sets its unit id from a string resource and
 * starts loading it as soon as it is built. showAds either shows the ad or requests another load.
 * After a show, the reload listener loads the next ad when this one is closed.
 */
package org.melnovio.wifi.system.mobile.helpers;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import org.melnovio.wifi.system.mobile.R;

/**
 * Owns the app's one interstitial and keeps a next one loading.
 */
public class AdManager {
    private final InterstitialAd interstitialAd;

    public AdManager(Activity activity) {
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(activity.getString(R.string.interstitial_ad_unit_id));
        reloadInterstitial();
    }

    public boolean isInterstitialReady(Context context) {
        return interstitialAd.isLoaded();
    }

    public InterstitialAd getInterstitialAd() {
        return interstitialAd;
    }

    public void reloadInterstitial() {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows the ad when it is ready and force or the every-third rule allows it, else loads one.
     * The listener is replaced, so one that a network tap left can't open that network again.
     */
    public void showAds(Activity activity, boolean force) {
        // Because of the short-circuit, the every-third counter in AppPrefs advances only when an
        // ad is loaded and force is false. A forced call is neither counted nor held back.
        if (interstitialAd.isLoaded() && (force || AppPrefs.canShowInterstitial(activity))) {
            interstitialAd.setAdListener(new AdReloadListener(this));
            interstitialAd.show();
        } else {
            reloadInterstitial();
        }
    }
}
