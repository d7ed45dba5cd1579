/*
 * Handles the rating dialog's negative button by finishing the main activity, so declining the
 * prompt still ends the back press that opened it.
 */
package org.melnovio.wifi.system.mobile;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class RatingNegativeCallback implements MaterialDialog.SingleButtonCallback {
    final MainActivity activity;

    RatingNegativeCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        activity.finish();
    }
}
