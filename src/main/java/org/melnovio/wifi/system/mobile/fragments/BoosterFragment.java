/*
 * Shows the current Wi-Fi connection, a live signal percentage and a boost action that asks the
 * WifiManager to reassociate. onCreateView binds views and sets up the info list; onResume
 * refreshes the connection, starts a 1.5 s signal poll loop on the shared handler and registers a
 * network-state receiver, while onPause and onStop undo those. Boosting opens a non-cancelable
 * progress dialog and schedules a completion runnable; either that runnable or the dialog's cancel
 * button ends in onBoostFinished, which dismisses the dialog and shows a success or failure
 * dialog. The host activity must implement WifiHost, cast in onAttach and cleared in onDetach.
 */
package org.melnovio.wifi.system.mobile.fragments;

import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.github.lzyzsd.circleprogress.DonutProgress;

import org.melnovio.wifi.system.mobile.R;
import org.melnovio.wifi.system.mobile.adapters.NetworkInfoAdapter;
import org.melnovio.wifi.system.mobile.helpers.DividerItemDecoration;
import org.melnovio.wifi.system.mobile.helpers.ViewUtils;
import org.melnovio.wifi.system.mobile.helpers.WifiUtils;

public class BoosterFragment extends Fragment {

    @Bind(R.id.layout_not_connected)
    LinearLayout mLayoutNotConnected;
    @Bind(R.id.layout_connected)
    LinearLayout mLayoutConnected;
    @Bind(R.id.img_no_wifi)
    ImageView mImgNoWifi;

    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @Bind(R.id.current_network)
    TextView mTxCurrentNetwork;

    @Bind(R.id.wifi_strength)
    TextView mTxWifiStrength;
    
    @Bind(R.id.donut_progress)
    DonutProgress mDonut;

    private NetworkInfoAdapter adapter;
    /**
     * The signal poller and the boost timer both post here, so onStop, onBoostFinished and onDetach
     * can cancel them with removeCallbacks.
     */
    final Handler handler = new Handler();

    /**
     * Reposts itself every 1.5 s while polling is true, so clearing polling alone also ends the
     * loop at its next run.
     */
    private final Runnable signalPoller = new SignalPollRunnable(this);

    private final Runnable boostFinisher = new BoostCompleteRunnable(this);

    /**
     * Registered with the host for NETWORK_STATE_CHANGED_ACTION in onResume and unregistered in
     * onPause.
     */
    private final BroadcastReceiver wifiReceiver = new WifiStateReceiver(this);

    /**
     * Set in onAttach and cleared in onDetach; currentWifiInfo and NetworkRefreshRunnable check it
     * for null, while boost, connectToWifi, onResume and onPause expect the fragment to be
     * attached.
     */
    WifiHost wifiHost;
    /**
     * Non-null while the progress dialog is up: onResume then skips the refresh and polling, and
     * onBoostFinished does nothing once it is null, so a second finish after a cancel or timeout
     * is ignored.
     */
    MaterialDialog boostDialog;
    /**
     * Read by SignalPollRunnable before each poll; set in onResume when no boost dialog is up and
     * cleared in onStop.
     */
    boolean polling;

    public static BoosterFragment newInstance() {
        return new BoosterFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_booster, container, false);

        ButterKnife.bind(this, view);
        
        setupRecyclerView();

        return view;
    }

    private void setupRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getSafeContext()));

        mRecyclerView.addItemDecoration(new DividerItemDecoration(getSafeContext(), null));

        adapter = new NetworkInfoAdapter();

        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Returns whether a usable connection exists; when connected it fills the info list, SSID and
     * strength without animation, and when not it only switches to the not-connected views.
     */
    final boolean refreshConnection() {
        final WifiInfo wInfo = currentWifiInfo();

        final boolean connected = wInfo != null;

        setConnectedVisible(connected);

        if (connected) {
            adapter.updateLiveInfo(getSafeContext(), wInfo);

            mTxCurrentNetwork.setText(wInfo.getSSID());

            updateStrength(wInfo.getRssi(), false);
        }

        return connected;
    }

    final void pollSignal() {
        final WifiInfo wInfo = currentWifiInfo();

        // Without an active connection the poll passes -100 dBm to the donut and list instead of
        // skipping the update.
        final int rssi = wInfo == null ? -100 : wInfo.getRssi();

        updateStrength(rssi, true);
        adapter.updateSignal(rssi);
    }

    /**
     * Converts dBm to a percentage with WifiUtils and shows the number at once; the donut either
     * jumps to it or animates from its current progress over 300 ms, with DonutAnimatorListener
     * applying each step.
     */
    private void updateStrength(final int rssi, boolean useAnimation) {
        final int percent = WifiUtils.rssiToPercent(rssi);

        if (useAnimation) {
            final ValueAnimator animator = ValueAnimator.ofInt(mDonut.getProgress(), percent);
            animator.setDuration(300L);
            animator.addUpdateListener(new DonutAnimatorListener(this));
            animator.start();
        } else {
            mDonut.setProgress(percent);
        }

        mTxWifiStrength.setText(String.valueOf(percent));
    }

    /**
     * Null when detached or when activeConnection finds no usable connection.
     */
    final WifiInfo currentWifiInfo() {
        return wifiHost == null ? null : activeConnection(wifiHost.getWifiManager());
    }


    /**
     * A connection counts as active only when the info has a non-empty SSID and a non-zero IP
     * address; a null manager, null info or failed check gives null. NetworkListFragment uses this
     * too, to find the connected network.
     */
    public static WifiInfo activeConnection(final WifiManager mgr) {
        if (mgr != null) {
            final WifiInfo wInfo = mgr.getConnectionInfo();

            final boolean connected = wInfo != null && wInfo.getSSID() != null && !wInfo.getSSID().isEmpty() && wInfo.getIpAddress() != 0;

            return connected ? wInfo : null;
        }

        return null;
    }

    /**
     * The connected layout and list are shown together and the not-connected layout and image
     * hidden, or the reverse.
     */
    private void setConnectedVisible(final boolean visible) {
        ViewUtils.setVisible(mLayoutConnected, visible);
        ViewUtils.setVisible(mRecyclerView, visible);

        ViewUtils.setVisible(mLayoutNotConnected, !visible);
        ViewUtils.setVisible(mImgNoWifi, !visible);
    }

    @OnClick(R.id.btn_boost)
    public void boost(View v) {

        // The dialog is shown before the timer is posted so that onBoostFinished, reached by the
        // timer or by cancel, finds boostDialog set.
        showBoostDialog();

        // Reports the boost as successful after 19.5 s unless it is cancelled first.
        // onBoostFinished and onDetach remove this post.
        handler.postDelayed(boostFinisher, 19500L);

        wifiHost.getWifiManager().reassociate();

        if (wifiHost != null) {
            // Asks the host to refresh its ads 1.5 s after the reassociate request.
            new Handler().postDelayed(new NetworkRefreshRunnable(this), 1500L);
        }
    }

    /**
     * cancelable(false) stops back presses and outside taps from closing the dialog, leaving the
     * negative button as the user's way to end the boost early.
     */
    private void showBoostDialog() {
        boostDialog = new MaterialDialog.Builder(getSafeContext())
                .title(R.string.dlg_boost_title)
                .content(R.string.dlg_boost_text)
                .progress(true, 0)
                .cancelable(false)
                .negativeText(R.string.dlg_cancel)
                .onNegative(new BoostCancelCallback(this))
                .build();

        boostDialog.show();
    }

    /**
     * success picks the icon, title and text of the result dialog. Dismissal errors are printed
     * and swallowed, and boostDialog is cleared in finally either way.
     */
    final void onBoostFinished(boolean success) {
        if (boostDialog != null) {
            try {
                boostDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                boostDialog = null;
            }

            // After a cancel this drops the pending timer so no success dialog follows 19.5 s
            // later; after the timer itself fired there is nothing left to remove.
            handler.removeCallbacks(boostFinisher);

            new MaterialDialog.Builder(getSafeContext())
                    .iconRes(success ? R.drawable.ic_check_black_48dp : R.drawable.ic_cancel_black_48dp)
                    .title(success ? R.string.dlg_boosted_title : R.string.dlg_not_boosted_title)
                    .content(success ? R.string.dlg_boosted_text : R.string.dlg_not_boosted_text)
                    .positiveText(R.string.dlg_ok)
                    .show();
        }
    }

    /**
     * Falls back to the host's application context when getContext returns null, which a fragment
     * does while not attached to an activity.
     */
    private Context getSafeContext() {

        return getContext() == null ? wifiHost.getAppContext() : getContext();
    }

    /**
     * Turns Wi-Fi on when a manager is available, then opens the system Wi-Fi settings screen in
     * either case so the user can pick a network.
     */
    @OnClick(R.id.btn_connect)
    public void connectToWifi(View v) {
        final WifiManager wManager = wifiHost.getWifiManager();

        if (wManager != null) {
            //wifi = on
            wManager.setWifiEnabled(true);
        }

        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

    @Override
    public void onResume() {
        super.onResume();

        // if we are returning from boosting do not do anything
        if (boostDialog == null) {
            refreshConnection();

            polling = true;

            // The first poll runs 1.5 s after resume; SignalPollRunnable reschedules each one
            // after that.
            handler.postDelayed(signalPoller, 1500L);
        }

        // Registered on every resume, boost dialog or not, as onPause unregisters on every pause.
        wifiHost.registerReceiverSafely(wifiReceiver, new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION));
    }

    @Override
    public void onPause() {
        // Matches the registration made in each onResume.
        wifiHost.unregisterReceiverSafely(wifiReceiver);

        super.onPause();
    }

    @Override
    public void onStop() {
        // Clearing the flag stops a run already in progress from reposting, and removeCallbacks
        // drops the one still pending.
        polling = false;
        handler.removeCallbacks(signalPoller);

        super.onStop();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Throws ClassCastException if the hosting context does not implement WifiHost.
        wifiHost = (WifiHost) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // A detached fragment has no context or host left to show the result dialog with.
        handler.removeCallbacks(boostFinisher);

        wifiHost = null;
    }
}
