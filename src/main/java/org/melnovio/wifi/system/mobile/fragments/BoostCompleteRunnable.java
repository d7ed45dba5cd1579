/*
 * Fires when the boost timer expires and reports the boost as successful, swapping the progress
 * dialog for the result dialog.
 */
package org.melnovio.wifi.system.mobile.fragments;

class BoostCompleteRunnable implements Runnable {
    final BoosterFragment fragment;

    BoostCompleteRunnable(BoosterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // close dialog
        fragment.onBoostFinished(true);
    }
}
