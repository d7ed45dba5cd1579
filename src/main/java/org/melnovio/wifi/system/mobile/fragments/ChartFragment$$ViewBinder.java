/*
 * Binds ChartFragment's chart and its container layout by id, failing when either is missing, and
 * wires the pick-networks button to onBtnPickNetworksClick through a debouncing listener. unbind
 * nulls only the two view fields; the button keeps its listener.
 */
package org.melnovio.wifi.system.mobile.fragments;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import org.melnovio.wifi.system.mobile.R;

public class ChartFragment$$ViewBinder<T extends ChartFragment> implements ViewBinder<T> {
    @Override public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.chart, "field 'mChart'");
        target.mChart = finder.castView(view, R.id.chart, "field 'mChart'");
        view = finder.findRequiredView(source, R.id.chart_connected_layout, "field 'mChartLayout'");
        target.mChartLayout = finder.castView(view, R.id.chart_connected_layout, "field 'mChartLayout'");
        view = finder.findRequiredView(source, R.id.btn_pick_networks, "method 'onBtnPickNetworksClick'");
        view.setOnClickListener(new PickNetworksClickListener(this, target));
    }

    @Override public void unbind(T target) {
        target.mChart = null;
        target.mChartLayout = null;
    }
}
