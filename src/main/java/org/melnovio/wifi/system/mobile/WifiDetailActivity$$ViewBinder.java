/*
 * Binds the six view fields of WifiDetailActivity from its inflated layout by id: the donut, its
 * surrounding layout, the info list and three text views. Unbind sets all six fields back to null.
 */
package org.melnovio.wifi.system.mobile;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.lzyzsd.circleprogress.DonutProgress;

public class WifiDetailActivity$$ViewBinder implements ButterKnife.ViewBinder<WifiDetailActivity> {
  @Override public void bind(final ButterKnife.Finder finder, final WifiDetailActivity target, Object source) {
    View view;
    // findRequiredView throws when an id is absent, naming the field from the quoted description,
    // so a layout that lacks any of these views fails at bind time instead of on first use.
    view = finder.findRequiredView(source, R.id.donut_progress, "field 'mDonut'");
    // castView checks the found view against the field's type and reports a mismatch with the same
    // id and field name.
    target.mDonut = finder.<DonutProgress>castView(view, R.id.donut_progress, "field 'mDonut'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.<RecyclerView>castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.wifi_strength, "field 'mTxPercentage'");
    target.mTxPercentage = finder.<TextView>castView(view, R.id.wifi_strength, "field 'mTxPercentage'");
    view = finder.findRequiredView(source, R.id.wifi_strength_dbm, "field 'mTxDBm'");
    target.mTxDBm = finder.<TextView>castView(view, R.id.wifi_strength_dbm, "field 'mTxDBm'");
    view = finder.findRequiredView(source, R.id.network_lost, "field 'mTxNetworkLost'");
    target.mTxNetworkLost = finder.<TextView>castView(view, R.id.network_lost, "field 'mTxNetworkLost'");
    view = finder.findRequiredView(source, R.id.donut_layout, "field 'mDonutLayout'");
    target.mDonutLayout = finder.<RelativeLayout>castView(view, R.id.donut_layout, "field 'mDonutLayout'");
  }

  /**
   * After this the fields are null, so the activity must not touch these views again.
   */
  @Override public void unbind(WifiDetailActivity target) {
    target.mDonut = null;
    target.mRecyclerView = null;
    target.mTxPercentage = null;
    target.mTxDBm = null;
    target.mTxNetworkLost = null;
    target.mDonutLayout = null;
  }
}
