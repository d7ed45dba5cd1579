/*
 * Fills the seven view fields of NetworkAdapter.ViewHolder from an item view, and clears them
 * again. bind runs from ButterKnife.bind in the holder's constructor. Each lookup is required, so
 * a layout lacking one of these ids fails with the quoted field name in its message. castView fits
 * the found view to the field's declared type.
 */
package org.melnovio.wifi.system.mobile.adapters;

import butterknife.ButterKnife;

import org.melnovio.wifi.system.mobile.R;

public class NetworkAdapter$ViewHolder$$ViewBinder<T extends NetworkAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mTxTitle = finder.castView(finder.findRequiredView(source, R.id.title, "field 'mTxTitle'"), R.id.title, "field 'mTxTitle'");
        target.mTxText1 = finder.castView(finder.findRequiredView(source, R.id.text1, "field 'mTxText1'"), R.id.text1, "field 'mTxText1'");
        target.mTxText2 = finder.castView(finder.findRequiredView(source, R.id.text2, "field 'mTxText2'"), R.id.text2, "field 'mTxText2'");
        target.mTxText3 = finder.castView(finder.findRequiredView(source, R.id.text3, "field 'mTxText3'"), R.id.text3, "field 'mTxText3'");
        target.mTxWifiStrength = finder.castView(finder.findRequiredView(source, R.id.wifi_strength, "field 'mTxWifiStrength'"), R.id.wifi_strength, "field 'mTxWifiStrength'");
        target.mDonut = finder.castView(finder.findRequiredView(source, R.id.donut_progress, "field 'mDonut'"), R.id.donut_progress, "field 'mDonut'");
        target.mImgConnected = finder.castView(finder.findRequiredView(source, R.id.img_connected, "field 'mImgConnected'"), R.id.img_connected, "field 'mImgConnected'");
    }

    /**
     * Setting the fields to null drops the holder's references to views it no longer shows.
     */
    @Override public void unbind(T target) {
        target.mTxTitle = null;
        target.mTxText1 = null;
        target.mTxText2 = null;
        target.mTxText3 = null;
        target.mTxWifiStrength = null;
        target.mDonut = null;
        target.mImgConnected = null;
    }
}
