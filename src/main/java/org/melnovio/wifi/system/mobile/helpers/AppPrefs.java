/*
 * The static helpers open the private "app_prefs" file on each call. An instance keeps that file
 * and its Context for the chart choices and the maker lookup. Every write uses apply, so it lands
 * in memory at once and on disk later. The maker table is read from a raw resource on the first
 * lookup and then shared by all instances.
 */
package org.melnovio.wifi.system.mobile.helpers;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.melnovio.wifi.system.mobile.R;

/**
 * The app's stored choices: whether it was rated, how often an interstitial was asked for, and
 * which networks the chart shows. It also names a network's maker from its MAC prefix.
 */
public class AppPrefs {
    private static final String KEY_RATED = "rated";
    private static final String KEY_INTERSTITIAL_CALLS = "interstitial_calls";
    private static final String KEY_SELECTED = "selected_";

    /** MAC prefix (six hex digits) to maker, read once from res/raw/vendors. */
    private static HashMap<String, String> vendors;

    private final Context context;
    private final SharedPreferences prefs;

    public AppPrefs(Context context) {
        this.context = context;
        this.prefs = prefs(context);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public static boolean shouldShowRatingDialog(Context context) {
        return !prefs(context).getBoolean(KEY_RATED, false);
    }

    public static void markRated(Context context) {
        prefs(context).edit().putBoolean(KEY_RATED, true).apply();
    }

    /**
     * Counts its calls and allows every third.
     */
    public static boolean canShowInterstitial(Context context) {
        SharedPreferences prefs = prefs(context);
        // The count goes from 0 to 1, 1 to 2 and 2 to 3, and only that third call returns true, as
        // do the sixth and the ninth. Every call advances the count, whether or not an ad follows.
        int calls = prefs.getInt(KEY_INTERSTITIAL_CALLS, 0) + 1;
        prefs.edit().putInt(KEY_INTERSTITIAL_CALLS, calls).apply();
        return calls % 3 == 0;
    }

    /**
     * A network never chosen either way counts as selected.
     */
    public boolean isNetworkSelected(String key) {
        return prefs.getBoolean(KEY_SELECTED + key, true);
    }

    /**
     * Stores for each key whether its index is among which.
     */
    public void applySelection(String[] keys, Integer[] which) {
        // contains compares the boxed indices by value. Every key is written, so a key whose index
        // is missing from which is stored false, and an empty which unselects all of them.
        List<Integer> chosen = Arrays.asList(which);
        SharedPreferences.Editor editor = prefs.edit();
        for (int i = 0; i < keys.length; i++) {
            editor.putBoolean(KEY_SELECTED + keys[i], chosen.contains(i));
        }
        editor.apply();
    }

    /**
     * Returns the maker for the first three bytes of the MAC address, or null when unknown.
     */
    public String lookupVendor(String bssid) {
        // For "14:cc:20:1a:2b:3c" the colons are removed and the first six digits kept and
        // uppercased, giving "14CC20". An address with fewer than six digits throws
        // StringIndexOutOfBoundsException.
        String prefix = bssid.replace(":", "").substring(0, 6).toUpperCase(Locale.US);
        return vendors(context).get(prefix);
    }

    private static HashMap<String, String> vendors(Context context) {
        if (vendors == null) {
            HashMap<String, String> map = new HashMap<>();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                    context.getResources().openRawResource(R.raw.vendors), "UTF-8"))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    // A data line needs six prefix characters, a separator at index 6 that is
                    // skipped, and a name after it, which is trimmed. Keys are stored as written,
                    // so only uppercase ones can match the lookup.
                    if (line.length() > 7 && !line.startsWith("#")) {
                        map.put(line.substring(0, 6), line.substring(7).trim());
                    }
                }
            } catch (IOException e) {
                // The map is cached only after a full read, so a failure here leaves the next
                // lookup to try again.
                throw new IllegalStateException(e);
            }
            vendors = map;
        }
        return vendors;
    }
}
