/*
 * Runs the monitor's scan step, and scan posts this runnable again, which keeps the loop going.
 */
package org.melnovio.wifi.system.mobile.helpers;

class ScanRunnable implements Runnable {
    final WifiMonitor monitor;

    ScanRunnable(WifiMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void run() {
        monitor.scan();
    }
}
