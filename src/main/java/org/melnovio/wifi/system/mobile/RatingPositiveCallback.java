/*
 * Handles the rating dialog's positive button: records in preferences that the app was rated, then
 * opens the rating flow. Unlike the negative button and cancel paths, it leaves the main activity
 * running.
 */
package org.melnovio.wifi.system.mobile;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.melnovio.wifi.system.mobile.helpers.AppLauncher;
import org.melnovio.wifi.system.mobile.helpers.AppPrefs;

class RatingPositiveCallback implements MaterialDialog.SingleButtonCallback {
    final MainActivity activity;

    RatingPositiveCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        AppPrefs.markRated(activity);
        AppLauncher.rateApp(activity);
    }
}
