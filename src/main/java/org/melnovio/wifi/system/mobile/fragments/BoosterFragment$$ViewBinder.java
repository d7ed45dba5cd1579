/*
 * Connects BoosterFragment's layout to its fields and click handlers through ButterKnife's
 * ViewBinder contract. bind looks up each required view in the inflated source by id, casts it to
 * the field's type and assigns it, then attaches debouncing click listeners that call boost and
 * connectToWifi. unbind clears the seven view fields so the fragment keeps no views once its
 * layout is gone.
 */
package org.melnovio.wifi.system.mobile.fragments;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import org.melnovio.wifi.system.mobile.R;

public class BoosterFragment$$ViewBinder<T extends BoosterFragment> implements ViewBinder<T> {
    @Override public void bind(final Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field or method description when the id is absent
        // from the source, so each listed id must exist in the fragment's layout.
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.current_network, "field 'mTxCurrentNetwork'");
        target.mTxCurrentNetwork = finder.castView(view, R.id.current_network, "field 'mTxCurrentNetwork'");
        view = finder.findRequiredView(source, R.id.wifi_strength, "field 'mTxWifiStrength'");
        target.mTxWifiStrength = finder.castView(view, R.id.wifi_strength, "field 'mTxWifiStrength'");
        view = finder.findRequiredView(source, R.id.donut_progress, "field 'mDonut'");
        target.mDonut = finder.castView(view, R.id.donut_progress, "field 'mDonut'");
        view = finder.findRequiredView(source, R.id.img_no_wifi, "field 'mImgNoWifi'");
        target.mImgNoWifi = finder.castView(view, R.id.img_no_wifi, "field 'mImgNoWifi'");
        view = finder.findRequiredView(source, R.id.layout_connected, "field 'mLayoutConnected'");
        target.mLayoutConnected = finder.castView(view, R.id.layout_connected, "field 'mLayoutConnected'");
        view = finder.findRequiredView(source, R.id.layout_not_connected, "field 'mLayoutNotConnected'");
        target.mLayoutNotConnected = finder.castView(view, R.id.layout_not_connected, "field 'mLayoutNotConnected'");
        view = finder.findRequiredView(source, R.id.btn_boost, "method 'boost'");
        view.setOnClickListener(new BoostClickListener(this, target));
        view = finder.findRequiredView(source, R.id.btn_connect, "method 'connectToWifi'");
        view.setOnClickListener(new ConnectClickListener(this, target));
    }

    /**
     * Only the view fields are cleared here; the click listeners stay set on the two buttons.
     */
    @Override public void unbind(T target) {
        target.mRecyclerView = null;
        target.mTxCurrentNetwork = null;
        target.mTxWifiStrength = null;
        target.mDonut = null;
        target.mImgNoWifi = null;
        target.mLayoutConnected = null;
        target.mLayoutNotConnected = null;
    }
}
