/*
 * The scan loop is a runnable that posts itself again. scan cancels any pending run, starts a
 * platform scan and posts the next run, so at most one run is ever queued. Results do not come
 * from scan itself but from the receiver registered in resume, which calls the host. resume and
 * pause must be called in pairs, since pause unregisters the receiver that resume registered.
 */
package org.melnovio.wifi.system.mobile.helpers;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;

/**
 * Starts a Wi-Fi scan every intervalMs while its activity is resumed and hands each scan's
 * results to the host. Without the location permission it asks for it with request code 137; the
 * host calls startScan once it is granted.
 */
public class WifiMonitor {

    private final long intervalMs;
    final WifiHost host;
    final WifiManager wifiManager;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the monitor, so the
     * posted scans run on that thread.
     */
    private final Handler handler = new Handler();
    private final Runnable nextScan = new ScanRunnable(this);
    private final BroadcastReceiver resultsReceiver = new ScanResultsReceiver(this);

    public WifiMonitor(long intervalMs, WifiHost host) {
        this.intervalMs = intervalMs;
        this.host = host;
        // The hosts are activities; the manager is asked for from the application context.
        this.wifiManager = (WifiManager) ((Context) host).getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
    }

    public void resume(Activity activity) {
        activity.registerReceiver(resultsReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));

        // Without the permission the receiver is still registered, but no loop starts until the
        // host calls startScan.
        if (PermissionUtils.hasPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            startScan(activity);
        } else {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 137);
        }
    }

    /**
     * Scans now and again every intervalMs until paused or stopped; a second call restarts the
     * loop instead of starting another.
     */
    public void startScan(Activity activity) {
        scan();
    }

    final void scan() {
        // Removing the pending run first keeps a restart from leaving two loops running.
        stop();
        wifiManager.startScan();
        handler.postDelayed(nextScan, intervalMs);
    }

    public void pause(Activity activity) {
        activity.unregisterReceiver(resultsReceiver);
        stop();
    }

    public void stop() {
        handler.removeCallbacks(nextScan);
    }

    public WifiManager getWifiManager() {
        return wifiManager;
    }
}
