/*
 * Shows label and value pairs in a RecyclerView; each row is a two-element array holding a label,
 * then the text. The ScanResult constructor builds a fixed list about one access point. The empty
 * constructor starts with no rows, which updateLiveInfo fills from the current connection; after
 * that, updateSignal rewrites just the first row as the signal changes. Labels are read from
 * string resources when each row is added.
 */
package org.melnovio.wifi.system.mobile.adapters;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;
import java.util.Locale;

import org.melnovio.wifi.system.mobile.R;
import org.melnovio.wifi.system.mobile.helpers.AppPrefs;
import org.melnovio.wifi.system.mobile.helpers.WifiUtils;

public class NetworkInfoAdapter extends RecyclerView.Adapter<NetworkInfoAdapter.ViewHolder> {
    private final ArrayList<String[]> rows = new ArrayList<>();

    public NetworkInfoAdapter(Context context, ScanResult scanResult) {
        addRow(context, R.string.networkInfo_mac, scanResult.BSSID);

        AppPrefs vendorLookup = new AppPrefs(context);
        String vendorName = vendorLookup.lookupVendor(scanResult.BSSID);
        // The maker row is left out when no vendor is known for this BSSID, so the row count
        // varies.
        if (vendorName != null) {
            addRow(context, R.string.networkInfo_maker, vendorName);
        }

        addRow(context, R.string.networkInfo_security, WifiUtils.detectSecurity(scanResult.capabilities));
        addRow(context, R.string.networkInfo_cap, scanResult.capabilities);
        // For example, 5180 MHz reads "5.180 GHz"; the decimal separator follows the default
        // locale.
        addRow(context, R.string.networkInfo_freq, String.format("%.3f GHz", scanResult.frequency / 1000.0f));

        int channel = WifiUtils.frequencyToChannel(scanResult.frequency);
        if (channel > 0) {
            addRow(context, R.string.networkInfo_channel, String.valueOf(channel));
        }
    }


    public NetworkInfoAdapter() {
    }

    public void updateLiveInfo(Context context, WifiInfo wifiInfo) {
        // Rows are rebuilt from scratch on each call, so the signal row always ends up at index 0,
        // where updateSignal expects it.
        rows.clear();

        addRow(context, R.string.wifiInfo_signal, String.format("%d dBm", wifiInfo.getRssi()));
        String ip = formatIp(wifiInfo.getIpAddress());
        // formatIp returns null only if formatting threw; in that case the IP row is skipped.
        if (ip != null) {
            addRow(context, R.string.wifiInfo_ip, ip);
        }
        addRow(context, R.string.wifiInfo_mac_device, wifiInfo.getMacAddress());
        addRow(context, R.string.wifiInfo_linkSpeed, wifiInfo.getLinkSpeed() + " Mbps");
        addRow(context, R.string.wifiInfo_mac_router, wifiInfo.getBSSID());

        notifyDataSetChanged();
    }

    public void updateSignal(int rssi) {
        // Does nothing before any rows exist. Otherwise it assumes row 0 is the signal row written
        // by updateLiveInfo, and redraws only that row.
        if (rows != null && rows.size() != 0) {
            String rssiStr = String.format("%d dBm", rssi);
            rows.get(0)[1] = rssiStr;
            notifyItemChanged(0);
        }
    }

    private String formatIp(int ipAddress) {
        String ip = null;
        try {
            // The int holds the address with its first octet in the lowest byte, so bytes are read
            // from low to high: 0x0101A8C0 prints as 192.168.1.1.
            ip = String.format(Locale.getDefault(), "%d.%d.%d.%d",
                    ipAddress & 0xff,
                    ipAddress >> 8 & 0xff,
                    ipAddress >> 16 & 0xff,
                    ipAddress >> 24 & 0xff);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.getInstance().core.log("error1 "+String.valueOf(ipAddress));
            Crashlytics.logException(e);
        }
        return ip;
    }

    private void addRow(Context context, int labelId, String text) {
        String label = context.getString(labelId);
        String[] row = { label, text };
        rows.add(row);
    }


    @Override
    public int getItemCount() {
        return rows.size();
    }


    @Override
    public NetworkInfoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                             int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.network_info_item, parent, false);
        return new NetworkInfoAdapter.ViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(NetworkInfoAdapter.ViewHolder holder, int position) {
        holder.bind(rows.get(position));
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        final NetworkInfoAdapter adapter;
        @Bind(R.id.title) TextView mTxTitle;
        @Bind(R.id.text) TextView mTxText;

        public ViewHolder(NetworkInfoAdapter adapter, View v) {
            super(v);
            this.adapter = adapter;

            ButterKnife.bind(this,v);
        }

        /**
         * row[0] is the label and row[1] the value, as addRow builds them.
         */
        public void bind(String[] row) {
            mTxTitle.setText(row[0]);
            mTxText.setText(row[1]);
        }
    }
}
