// Stand-in for the Fabric crash reporting and analytics service (not served here): it starts no
// service and sends nothing; it only logs which kits the app started.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

public class Fabric {

    /**
     * This returns nothing, whereas Fabric.with returns the Fabric instance.
     */
    public static void with(Context context, Object... kits) {
        for (Object kit : kits) {
            Log.i("Fabric", "started " + kit.getClass().getSimpleName());
        }
    }
}
