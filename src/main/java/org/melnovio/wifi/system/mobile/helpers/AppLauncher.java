/*
 * Static helpers that each build one intent or dialog from the given activity and start it at
 * once; nothing is kept between calls.
 */
package org.melnovio.wifi.system.mobile.helpers;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.afollestad.materialdialogs.MaterialDialog;

import org.melnovio.wifi.system.mobile.R;

/**
 * Opens what the drawer and the our-apps entries lead to: e-mail, store pages, other apps and the
 * licence and about dialogs.
 */
public class AppLauncher {

    public static void sendFeedback(Activity activity) {
        // ACTION_SENDTO with a mailto: URI limits the handlers to mail apps, and the subject is
        // the app's name. If no app can handle it, startActivity throws ActivityNotFoundException.
        Intent intent = new Intent(Intent.ACTION_SENDTO,
                Uri.parse("mailto:" + activity.getString(R.string.feedback_email)));
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        activity.startActivity(intent);
    }

    public static void rateApp(Activity activity) {
        openStorePage(activity, activity.getPackageName());
    }

    /**
     * Opens the app when it is installed, else its store page.
     */
    public static void launch(Activity activity, String packageName) {
        // This is null when the package is not installed or has no launcher activity, which is
        // what sends the user to the store page instead.
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            activity.startActivity(intent);
        } else {
            openStorePage(activity, packageName);
        }
    }

    private static void openStorePage(Activity activity, String packageName) {
        // The market: scheme needs a store app and there is no web fallback, so without one
        // startActivity throws ActivityNotFoundException.
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + packageName)));
    }

    public static void showLicenses(Activity activity) {
        new MaterialDialog.Builder(activity)
                .title(R.string.dlg_licenses_title)
                .content(R.string.dlg_licenses_text)
                .positiveText(R.string.dlg_ok)
                .show();
    }

    public static void showAbout(Activity activity) {
        // The about text is a format string whose two arguments are the app name and the version,
        // in that order.
        new MaterialDialog.Builder(activity)
                .title(R.string.action_about)
                .content(activity.getString(R.string.dlg_about_text,
                        activity.getString(R.string.app_name), activity.getString(R.string.app_version)))
                .positiveText(R.string.dlg_ok)
                .show();
    }
}
