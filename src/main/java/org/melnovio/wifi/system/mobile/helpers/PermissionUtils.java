/*
 * Returns true only when the permission is granted right now; a denied permission and one never
 * requested both give false.
 */
package org.melnovio.wifi.system.mobile.helpers;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

public class PermissionUtils {

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
