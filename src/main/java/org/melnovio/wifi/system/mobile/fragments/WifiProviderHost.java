/*
 * Extends WifiHost so that an implementer also supplies ChartData on request.
 */
package org.melnovio.wifi.system.mobile.fragments;

import org.melnovio.wifi.system.mobile.helpers.ChartData;

public interface WifiProviderHost extends WifiHost {
	ChartData getChartData();
}
