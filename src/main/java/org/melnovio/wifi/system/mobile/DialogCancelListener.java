/*
 * Finishes the main activity when the rating dialog is cancelled, so dismissing the dialog ends
 * the app like its negative button does.
 */
package org.melnovio.wifi.system.mobile;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {
    final MainActivity context;

    DialogCancelListener(MainActivity context) {
        this.context = context;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        context.finish();
    }
}
