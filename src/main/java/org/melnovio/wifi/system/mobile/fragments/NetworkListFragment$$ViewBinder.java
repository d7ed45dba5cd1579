/*
 * Binds NetworkListFragment's one view, the recycler list, by id; findRequiredView fails if the
 * layout lacks it. unbind clears that field so the fragment drops the view.
 */
package org.melnovio.wifi.system.mobile.fragments;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import org.melnovio.wifi.system.mobile.R;

public class NetworkListFragment$$ViewBinder<T extends NetworkListFragment> implements ViewBinder<T> {
    @Override public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    }

    @Override public void unbind(T target) {
        target.mRecyclerView = null;
    }
}
