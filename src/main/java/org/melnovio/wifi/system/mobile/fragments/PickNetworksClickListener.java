/*
 * Forwards debounced clicks on the pick-networks button to ChartFragment.onBtnPickNetworksClick,
 * which opens the network picker; ChartFragment's view binder attaches it when binding.
 */
package org.melnovio.wifi.system.mobile.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PickNetworksClickListener extends DebouncingOnClickListener {
    final ChartFragment$$ViewBinder binder;
    final ChartFragment fragment;

    PickNetworksClickListener(ChartFragment$$ViewBinder binder, ChartFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override public void doClick(View view) {
       fragment.onBtnPickNetworksClick(view);
    }
}
