/*
 * Shows Wi-Fi scan results in a RecyclerView, one row per access point, and reports taps back to a
 * listener. updateNetworks takes the list, sorts it with NetworkComparator and redraws. Each
 * ViewHolder then fills in the title with the security type, the BSSID, the vendor name, the
 * frequency and channel, the signal percent and a connected marker. The comparator reads and fills
 * firstLevels, which the adapter owns. The holders read wifiInfo, vendorLookup and context from
 * the adapter, so all rows share that state.
 */
package org.melnovio.wifi.system.mobile.adapters;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.lzyzsd.circleprogress.DonutProgress;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.melnovio.wifi.system.mobile.R;
import org.melnovio.wifi.system.mobile.fragments.ScanResultListener;
import org.melnovio.wifi.system.mobile.helpers.AppPrefs;
import org.melnovio.wifi.system.mobile.helpers.ViewUtils;
import org.melnovio.wifi.system.mobile.helpers.WifiUtils;

/**
 * Lists ScanResult objects sorted strongest first.
 */
public class NetworkAdapter extends RecyclerView.Adapter<NetworkAdapter.ViewHolder> {

    private List<ScanResult> items;
    final AppPrefs vendorLookup;
    /**
     * Null until updateNetworks runs, or when the caller passes no connection; isConnected then
     * marks no row.
     */
    WifiInfo wifiInfo;

    private final Comparator<ScanResult> comparator = new NetworkComparator(this);

    final Context context;
    final ScanResultListener listener;

    /**
     * Holds the first signal level seen for each network, keyed by NetworkComparator. It lives as
     * long as the adapter, so sort order follows those first readings rather than the latest ones.
     */
    final HashMap<String, Integer> firstLevels;

    public NetworkAdapter(Context context, ScanResultListener listener) {
        this.context = context;
        this.listener = listener;
        this.items = new ArrayList<>();
        this.firstLevels = new HashMap<>();
        this.vendorLookup = new AppPrefs(context);
    }

    public void updateNetworks(List<ScanResult> networks, WifiInfo currentConnection) {
        // The caller's list is kept, not copied, and the sort below reorders it in place, so the
        // caller sees the new order too.
        this.items = networks;
        this.wifiInfo = currentConnection;

        Collections.sort(this.items, this.comparator);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public NetworkAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                                      int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.network_list_item, parent, false);
        return new NetworkAdapter.ViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(NetworkAdapter.ViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final NetworkAdapter adapter;
        @Bind(R.id.title) TextView mTxTitle;
        @Bind(R.id.text1) TextView mTxText1;
        @Bind(R.id.text2) TextView mTxText2;
        @Bind(R.id.text3) TextView mTxText3;
        @Bind(R.id.wifi_strength) TextView mTxWifiStrength;
        @Bind(R.id.donut_progress) DonutProgress mDonut;
        @Bind(R.id.img_connected) ImageView mImgConnected;
        private ScanResult scanResult;

        public ViewHolder(NetworkAdapter adapter, View v) {
            super(v);
            this.adapter = adapter;

            ButterKnife.bind(this,v);

            v.setOnClickListener(this);
        }

        public void bind(ScanResult scanResult) {
            this.scanResult = scanResult;

            mTxTitle.setText(formatTitle(scanResult));
            mTxText1.setText(scanResult.BSSID);
            mTxText2.setText(lookupVendor(scanResult));
            mTxText3.setText(formatFrequency(scanResult));

            boolean isConnected = isConnected(scanResult);
            ViewUtils.setVisible(mImgConnected, isConnected);

            updateStrength(scanResult);
        }

        private boolean isConnected(ScanResult scanResult) {
            // With no current connection nothing is marked; otherwise SSID and BSSID must both
            // match. WifiInfo gives the SSID in quotes.
            if (adapter.wifiInfo == null) {
                return false;
            }

            return adapter.wifiInfo.getSSID().equals("\"" + scanResult.SSID + "\"")
                    && adapter.wifiInfo.getBSSID().equals(scanResult.BSSID);
        }

        private String formatTitle(ScanResult scanResult) {
            String type = WifiUtils.detectSecurity(scanResult.capabilities);
            // Two spaces separate the SSID from the bracketed label, e.g. "Home  [WPA/WPA2 PSK]".
            return String.format("%s  [%s]", scanResult.SSID, type);
        }

        private String lookupVendor(ScanResult scanResult) {
            String vendorName = adapter.vendorLookup.lookupVendor(scanResult.BSSID);
            // An unknown vendor shows as empty text rather than null.
            return vendorName != null ? vendorName : "";
        }

        private String formatFrequency(ScanResult scanResult) {
            // Converts megahertz to gigahertz: 2437 becomes 2.437, which frequencyToChannel maps
            // to 6, so the format with a channel is chosen. A frequency missing from that table
            // yields 0 and the format without a channel.
            float frequency = (float) scanResult.frequency / 1000;
            int channel = WifiUtils.frequencyToChannel(scanResult.frequency);

            if (channel > 0) {
                String format = adapter.context.getString(R.string.network_freq_with_channel);
                return String.format(format, frequency, channel);
            } else {
                String format = adapter.context.getString(R.string.network_freq);
                return String.format(format, frequency);
            }
        }

        private void updateStrength(ScanResult scanResult) {
            // For example, a level of -70 dBm gives 50, shown both as text and on the donut.
            int strength = WifiUtils.rssiToPercent(scanResult.level);

            mTxWifiStrength.setText(String.valueOf(strength));
            mDonut.setProgress(strength);
        }

        @Override
        public void onClick(View v) {
            // scanResult is the item last bound to this holder, so a tap reports whatever row the
            // holder currently shows.
            adapter.listener.onScanResult(scanResult);
        }
    }
}
