/*
 * Forwards debounced clicks on the boost button to BoosterFragment.boost with the clicked view;
 * the fragment's view binder attaches it to the button during bind.
 */
package org.melnovio.wifi.system.mobile.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BoostClickListener extends DebouncingOnClickListener {
    final BoosterFragment$$ViewBinder binder;
    final BoosterFragment fragment;

    BoostClickListener(BoosterFragment$$ViewBinder binder, BoosterFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override public void doClick(View view) {
       fragment.boost(view);
    }
}
