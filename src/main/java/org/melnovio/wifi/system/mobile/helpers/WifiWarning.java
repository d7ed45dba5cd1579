/*
 * Switches a screen between its content view and a warning panel that explains why no networks
 * show. Callers report state through setNoNetworks and checkWifiState, and each call maps to a
 * WarningState. updateState shows the content only for NETWORKS_AVAILABLE. Otherwise it fills in
 * the panel text, and shows the enable button only when Wi-Fi is off. The button's listener reads
 * the button and provider fields directly.
 */
package org.melnovio.wifi.system.mobile.helpers;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.melnovio.wifi.system.mobile.R;

public class WifiWarning {

    final Button button;

    private final View container;
    private final LinearLayout layoutWarning;
    private final TextView textWarning;
    WifiManagerProvider wifiManagerProvider;

    public WifiWarning(View root, View container, WifiManagerProvider wifiManagerProvider) {
        this.layoutWarning = (LinearLayout) root.findViewById(R.id.layout_wifi_warning);
        this.textWarning = (TextView) root.findViewById(R.id.wifiWarning_text);
        this.button = (Button) root.findViewById(R.id.wifiWarning_button);
        button.setOnClickListener(new WifiWarningClickListener(this));
        this.container = container;
        this.wifiManagerProvider = wifiManagerProvider;

        // Starts with the content visible and the warning hidden until a caller reports otherwise.
        updateState(WarningState.NETWORKS_AVAILABLE);
    }

    private void updateState(WarningState state) {
        boolean isReady = false;
        if (state == WarningState.NETWORKS_AVAILABLE) {
            isReady = true;
        }

        ViewUtils.setVisible(container, isReady);
        ViewUtils.setVisible(layoutWarning, !isReady);

        if (!isReady) {
            updateWarningButton(state);
        }
    }

    private void updateWarningButton(WarningState state) {
        boolean isEnableWifi = false;
        if (state == WarningState.WIFI_DISABLED) {
            isEnableWifi = true;
        }

        ViewUtils.setVisible(button, isEnableWifi);

        if (isEnableWifi) {
            // This also resets the label that the click listener changed to its enabling text.
            button.setText(R.string.wifiWarning_wifiOff_btn_enable);
            textWarning.setText(R.string.wifiWarning_wifiOff_text);
        } else {
            int textId = state == WarningState.PERMISSION_DENIED
                    ? R.string.wifiWarning_permission_denied_text
                    : R.string.wifiWarning_noNetworks_text;
            textWarning.setText(textId);
        }
    }

    public void setNoNetworks(boolean isNoNetworks) {
        WarningState state = isNoNetworks
                ? WarningState.NO_NETWORKS : WarningState.NETWORKS_AVAILABLE;
        updateState(state);
    }

    public void checkWifiState(Activity activity) {
        // A missing location permission takes priority over Wi-Fi being off. If permission is
        // granted and Wi-Fi is on, or no provider is set, the current state is left unchanged.
        if (!PermissionUtils.hasPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            updateState(WarningState.PERMISSION_DENIED);
        } else if (wifiManagerProvider != null &&
                !wifiManagerProvider.getWifiManager().isWifiEnabled()) {
            updateState(WarningState.WIFI_DISABLED);
        }
    }
}
