/*
 * Small static helpers, each a thin wrapper over one platform or support-library call.
 */
package org.melnovio.wifi.system.mobile.helpers;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

public class ViewUtils {

    public static void setVisible(View view, boolean visible) {
        // GONE is used rather than INVISIBLE, so a hidden view takes up no layout space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static int clamp(int value, int min, int max) {
        // clamp(120, 0, 100) gives 100 and clamp(-5, 0, 100) gives 0. If min is greater than max,
        // min wins.
        return Math.max(min, Math.min(max, value));
    }

    public static int getColor(int resId, Context context) {
        return ContextCompat.getColor(context, resId);
    }

    /**
     * Makes the toolbar the activity's action bar, with Up when homeAsUp is set and the subtitle.
     */
    public static void setupToolbar(AppCompatActivity activity, int toolbarId, boolean homeAsUp, int subtitleRes) {
        // The id must name a Toolbar or the cast throws ClassCastException, and
        // getSupportActionBar returns it only after this call.
        activity.setSupportActionBar((Toolbar) activity.findViewById(toolbarId));

        ActionBar actionBar = activity.getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(homeAsUp);
        actionBar.setSubtitle(subtitleRes);
    }
}
