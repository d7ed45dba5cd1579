/*
 * Forwards debounced clicks on the connect button to BoosterFragment.connectToWifi, which enables
 * Wi-Fi and opens system settings; the view binder attaches it during bind.
 */
package org.melnovio.wifi.system.mobile.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ConnectClickListener extends DebouncingOnClickListener {
    final BoosterFragment$$ViewBinder binder;
    final BoosterFragment fragment;

    ConnectClickListener(BoosterFragment$$ViewBinder binder, BoosterFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override public void doClick(View view) {
       fragment.connectToWifi(view);
    }
}
