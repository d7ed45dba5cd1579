/*
 * States WifiWarning switches between; only NETWORKS_AVAILABLE hides the warning panel.
 */
package org.melnovio.wifi.system.mobile.helpers;

enum WarningState {
    NETWORKS_AVAILABLE,
    NO_NETWORKS,
    WIFI_DISABLED,

    PERMISSION_DENIED
}
