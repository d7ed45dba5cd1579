/*
 * Handles the Cancel button of the boost progress dialog by reporting the boost as failed, so the
 * fragment dismisses that dialog and shows the not-boosted result.
 */
package org.melnovio.wifi.system.mobile.fragments;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class BoostCancelCallback implements MaterialDialog.SingleButtonCallback {
    final BoosterFragment fragment;

    BoostCancelCallback(BoosterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction action) {
        fragment.onBoostFinished(false);
    }
}
