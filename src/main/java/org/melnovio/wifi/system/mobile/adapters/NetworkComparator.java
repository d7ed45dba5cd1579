/*
 * Orders scan results by signal level, strongest first. It uses the level cached in the adapter's
 * firstLevels map the first time each network is compared.
 */
package org.melnovio.wifi.system.mobile.adapters;

import android.net.wifi.ScanResult;

import java.util.Comparator;

class NetworkComparator implements Comparator<ScanResult> {

  final NetworkAdapter adapter;

  NetworkComparator(NetworkAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public int compare(ScanResult lhs, ScanResult rhs) {
    return compareByLevel(lhs, rhs);
  }

  public int compareByLevel(ScanResult lhs, ScanResult rhs) {
    int l = cachedLevel(lhs);
    int r = cachedLevel(rhs);
    return Integer.valueOf(l).compareTo(Integer.valueOf(r)) * -1; // descending
  }

  // Uses the first level seen for each network
  private int cachedLevel(ScanResult scanResult) {
    // Networks with the same SSID, BSSID and frequency share one key, e.g. "Home@<bssid>-2437", so
    // a repeat scan reuses the earlier level.
    String key = cacheKey(scanResult);
    Integer cachedLevel = adapter.firstLevels.get(key);
    if (cachedLevel == null) {
      adapter.firstLevels.put(key, scanResult.level);
      cachedLevel = scanResult.level;
    }

    return cachedLevel;
  }

  private String cacheKey(ScanResult result) {
    return String.format("%s@%s-%d", result.SSID, result.BSSID, result.frequency);
  }
}
