/*
 * Sets the title and text views of NetworkInfoAdapter.ViewHolder from a row view during
 * ButterKnife.bind, failing if either id is absent, and nulls both on unbind.
 */
package org.melnovio.wifi.system.mobile.adapters;

import butterknife.ButterKnife;

import org.melnovio.wifi.system.mobile.R;

public class NetworkInfoAdapter$ViewHolder$$ViewBinder<T extends NetworkInfoAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mTxTitle = finder.castView(finder.findRequiredView(source, R.id.title, "field 'mTxTitle'"), R.id.title, "field 'mTxTitle'");
        target.mTxText = finder.castView(finder.findRequiredView(source, R.id.text, "field 'mTxText'"), R.id.text, "field 'mTxText'");
    }

    @Override public void unbind(T target) {
        target.mTxTitle = null;
        target.mTxText = null;
    }
}
