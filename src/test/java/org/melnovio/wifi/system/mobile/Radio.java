/*
 * Shared test helpers that play the Wi-Fi radio and read the screens. They grant the location
 * permission, step the main looper, and find pager pages, rows and texts. They also feed fake scan
 * results and a connection into Robolectric's shadow WifiManager, which the app reads through the
 * ordinary WifiManager service. The class keeps no state of its own: everything lives in the
 * shadows of the running application, and Robolectric builds that application anew for each test.
 */
package org.melnovio.wifi.system.mobile;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.ShadowWifiManager;

/** Plays the Wi-Fi radio through Robolectric's ShadowWifiManager, and reads the screens. */
final class Radio {

    static WifiManager manager() {
        return (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
    }

    static void grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    static void idle(long ms) {
        // idleFor moves the paused main looper's clock forward by ms and runs every task due by
        // then. With 0 it runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The view of the main screen's page at that tab position. */
    static View page(MainActivity activity, int position) {
        // This is the tag FragmentPagerAdapter gives its fragments: "android:switcher:", the pager
        // id, ":" and the item id, which by default equals the position. Until that page's
        // fragment has been created the lookup returns null, and getView() then throws.
        return activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.container + ":" + position).getView();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static boolean shown(View root, int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Whether a TextView under root shows that text. */
    static boolean showsText(View root, String text) {
        // Depth-first search over the view tree that stops at the first match. Buttons count too,
        // since they are TextViews. Any view that is neither a TextView nor a group gives false.
        if (root instanceof TextView) {
            return ((TextView) root).getText().toString().equals(text);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (showsText(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The row at that adapter position of the RecyclerView recycler_view under root. */
    static View row(View root, int position) {
        RecyclerView list = (RecyclerView) root.findViewById(R.id.recycler_view);
        // Only rows that have been laid out have a holder. A position outside them gives null, and
        // this line throws.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static ShadowWifiManager wifi() {
        return shadowOf(manager());
    }

    static ScanResult network(String ssid, String bssid, String capabilities, int level, int frequency) {
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        result.BSSID = bssid;
        result.capabilities = capabilities;
        result.level = level;
        result.frequency = frequency;
        return result;
    }

    static void scan(ScanResult... results) {
        wifi().setScanResults(new ArrayList<>(Arrays.asList(results)));
    }

    /** Connects the device to the network, with a device address on its LAN. */
    static void connect(ScanResult network) throws UnknownHostException {
        WifiInfo info = ShadowWifiInfo.newInstance();
        ShadowWifiInfo shadow = shadowOf(info);
        shadow.setSSID(network.SSID);
        shadow.setBSSID(network.BSSID);
        shadow.setRssi(network.level);
        // Link speed and MAC address are the same for every connection. Only SSID, BSSID and RSSI
        // come from the given network, and the device address is always 192.168.1.23.
        shadow.setLinkSpeed(72);
        shadow.setMacAddress("02:00:00:00:00:01");
        shadow.setInetAddress(InetAddress.getByAddress(new byte[]{(byte) 192, (byte) 168, 1, 23}));
        wifi().setConnectionInfo(info);
    }

    /** Reads the lines of a networks file (see examples/networks.txt) into the radio. */
    static void load(List<String> lines) throws UnknownHostException {
        List<ScanResult> results = new ArrayList<>();
        for (String line : lines) {
            // For example, "HomeNet,14:cc:20:1a:2b:3c,[WPA2-PSK-CCMP][ESS], -48, 2437, connected"
            // gives level -48, frequency 2437, and a connection to it. Fields 0 to 2 are not
            // trimmed, so a space after a comma stays in the SSID, BSSID or capabilities.
            String[] f = line.split(",");
            // Comment lines and lines with fewer than five fields are skipped. A non-numeric level
            // or frequency throws NumberFormatException.
            if (line.startsWith("#") || f.length < 5) {
                continue;
            }
            ScanResult network = network(f[0], f[1], f[2], Integer.parseInt(f[3].trim()), Integer.parseInt(f[4].trim()));
            results.add(network);
            if (f.length > 5 && f[5].trim().equals("connected")) {
                connect(network);
            }
        }
        wifi().setScanResults(results);
    }
}
