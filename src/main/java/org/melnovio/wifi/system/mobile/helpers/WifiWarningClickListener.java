/*
 * Handles the enable button: it turns Wi-Fi on through the provider when one is set, and always
 * switches the label to its enabling text. The panel itself stays up until WifiWarning's state is
 * next updated.
 */
package org.melnovio.wifi.system.mobile.helpers;

import android.view.View;

import org.melnovio.wifi.system.mobile.R;

class WifiWarningClickListener implements View.OnClickListener {
    final WifiWarning warning;

    WifiWarningClickListener(WifiWarning warning) {
        this.warning = warning;
    }

    @Override
    public void onClick(View v) {
        if (warning.wifiManagerProvider != null) {
            warning.wifiManagerProvider.getWifiManager().setWifiEnabled(true);
        }

        warning.button.setText(R.string.wifiWarning_wifiOff_btn_enabling);
    }
}
