// Stand-in for the Crashlytics crash reporting service (not served here): reports and log lines
// go to the Android log under the tag "Crashlytics"; nothing is sent.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {
    private static final String TAG = "Crashlytics";
    private static Crashlytics instance;

    public final Core core = new Core();

    public Crashlytics() {
        instance = this;
    }

    public static Crashlytics getInstance() {
        return instance != null ? instance : new Crashlytics();
    }

    public static void logException(Throwable throwable) {
        Log.e(TAG, "exception", throwable);
    }

    public static class Core {
        /**
         * Writes a logcat line, while the real CrashlyticsCore.log(String) keeps the line only for
         * the next crash report.
         */
        public void log(String message) {
            Log.i(TAG, message);
        }
    }
}
