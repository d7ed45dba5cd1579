/*
 * onCreateView binds the list, gives NetworkAdapter the host and wraps the list in a WifiWarning
 * panel. showNetworks then pushes each scan result set to the adapter and flags an empty scan on
 * the panel, and onResume lets the panel recheck Wi-Fi state. host is set by onAttach and cleared
 * by onDetach.
 */
package org.melnovio.wifi.system.mobile.fragments;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.List;

import org.melnovio.wifi.system.mobile.R;
import org.melnovio.wifi.system.mobile.adapters.NetworkAdapter;
import org.melnovio.wifi.system.mobile.helpers.DividerItemDecoration;
import org.melnovio.wifi.system.mobile.helpers.WifiWarning;

/**
 * Lists scanned networks and marks the active connection. The hosting activity must implement
 * ScanResultListener.
 */
public class NetworkListFragment extends Fragment {

    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;

    ScanResultListener host;

    private NetworkAdapter adapter;
    private WifiWarning statePanel;

    public static NetworkListFragment newInstance() {
        return new NetworkListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_network_list, container, false);

        ButterKnife.bind(this, view);

        setupRecyclerView(view.getContext());

        statePanel = new WifiWarning(view, mRecyclerView, new NetworkWifiProvider(this));

        return view;
    }

    private void setupRecyclerView(Context ctx) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(ctx));

        mRecyclerView.addItemDecoration(new DividerItemDecoration(ctx, null));

        // host is already set here because onAttach runs before onCreateView, so the adapter
        // receives the listener rather than null.
        adapter = new NetworkAdapter(ctx, host);

        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Expects a non-null results list. The active connection is looked up so the adapter can mark
     * it, and null is passed when detached or not connected.
     */
    public void showNetworks(List<ScanResult> results) {
        // see if we are connected
        final WifiInfo wInfo = host == null ? null : BoosterFragment.activeConnection(host.getWifiManager());

        adapter.updateNetworks(results, wInfo);

        // An empty scan sets the panel's no-networks state; any result clears it.
        statePanel.setNoNetworks(results.size() == 0);
    }

    @Override
    public void onResume() {
        super.onResume();

        statePanel.checkWifiState(getActivity());
    }

    /**
     * Returns -1 before onCreateView has created the adapter, so callers can tell a list that is
     * not ready from an empty one.
     */
    public int getNetworkCount() {
        return adapter == null ? -1 : adapter.getItemCount();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        host = (ScanResultListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        host = null;
    }
}
