/*
 * Polls the signal once and reposts itself on the fragment's handler 1.5 s later, for as long as
 * polling stays true.
 */
package org.melnovio.wifi.system.mobile.fragments;

class SignalPollRunnable implements Runnable {
    final BoosterFragment fragment;

    SignalPollRunnable(BoosterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.polling) {
            fragment.pollSignal();

            fragment.handler.postDelayed(this, 1500L);
        }
    }
}
