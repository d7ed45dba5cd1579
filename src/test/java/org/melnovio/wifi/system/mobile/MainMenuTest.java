/*
 * Drives MainActivity through Robolectric and reads back what Robolectric recorded: the next
 * started intent, Android log lines under the tags "Answers" and "Ads", the latest dialog or
 * toast, and whether the activity is finishing. Each test acts through the fourth page, the
 * navigation drawer, the toolbar menu or the back button. Radio supplies the page lookup and the
 * main-looper stepping. start() builds a fresh activity for every test.
 * decliningOrCancellingTheRatingLeaves calls start() again by hand and relies on the rating
 * preference that AppPrefs keeps between the two activities.
 */
package org.melnovio.wifi.system.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.melnovio.wifi.system.mobile.Radio.idle;
import static org.melnovio.wifi.system.mobile.Radio.page;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.design.widget.TabLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.melnovio.wifi.system.mobile.helpers.AppPrefs;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The main screen's our-apps entries, drawer, toolbar menu and back button. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
    private MainActivity activity;
    private TabLayout tabs;

    @Before
    public void start() {
        // Granted before the activity is built, because setup() runs create, start and resume in
        // one go, so the permission must already be in place during those callbacks.
        Radio.grantLocation();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        tabs = (TabLayout) activity.findViewById(R.id.tabs);
    }

    private String nextStartedUri() {
        // getNextStartedActivity pops the recorded intent, so two calls in a row return two
        // different starts. When nothing was started it returns null, and this line then throws.
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    private CharSequence latestDialogTitle() {
        // Throws ClassCastException if the latest dialog is not a MaterialDialog, and
        // NullPointerException if no dialog was shown yet.
        return ((MaterialDialog) ShadowDialog.getLatestDialog()).getTitleView().getText();
    }

    @Test
    public void ourAppOpensItsStorePageOrItselfAndLogsTheEvent() {
        // Position 3 is the fourth tab. idle(0) runs the already queued main-looper tasks so that
        // page's fragment exists before page() looks it up by its pager tag.
        tabs.getTabAt(3).select();
        idle(0);
        assertEquals("Wi-Fi Scanner", Radio.text(page(activity, 3).findViewById(R.id.our_app_scanner_layout), R.id.our_app_name));

        page(activity, 3).findViewById(R.id.our_app_scanner_layout).performClick();
        assertEquals("market://details?id=org.melnovio.wifi.scanner.mobile", nextStartedUri());
        // get(0) is the first "Answers" line of the test, so this holds only while nothing earlier
        // in the test logs under that tag.
        assertEquals("App opened {pcg=org.melnovio.wifi.scanner.mobile}",
                ShadowLog.getLogsForTag("Answers").get(0).msg);

        // The cleaner is registered below as an installed activity with a launcher filter. Its
        // click should therefore open the app itself, while the scanner above, which is not
        // registered, goes to its store page.
        ComponentName cleaner = new ComponentName("org.melnovio.cleaner.mobile", "org.melnovio.cleaner.mobile.Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(cleaner);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(cleaner, launcher);
        page(activity, 3).findViewById(R.id.our_app_cleaner_layout).performClick();
        assertEquals(cleaner, shadowOf(activity).getNextStartedActivity().getComponent());
    }

    @Test
    public void drawerAndToolbarItemsStartTheirIntentsAdsAndDialogs() {
        activity.mNavView.getMenu().performIdentifierAction(R.id.action_feedback, 0);
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals("mailto:feedback@example.com", mail.getDataString());
        assertEquals("Wi-Fi System", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        activity.mNavView.getMenu().performIdentifierAction(R.id.action_rating, 0);
        assertEquals("market://details?id=org.melnovio.wifi.system.mobile", nextStartedUri());

        activity.mNavView.getMenu().performIdentifierAction(R.id.action_ads, 0);
        // The drawer item and then the toolbar item each add exactly one "Ads" line, which is why
        // the count goes 1 and then 2.
        assertEquals(1, ShadowLog.getLogsForTag("Ads").size());
        shadowOf(activity).clickMenuItem(R.id.action_recommended_apps);
        assertEquals(2, ShadowLog.getLogsForTag("Ads").size());

        activity.mNavView.getMenu().performIdentifierAction(R.id.action_license, 0);
        assertEquals("Licences", latestDialogTitle());
        activity.mNavView.getMenu().performIdentifierAction(R.id.action_about, 0);
        assertEquals("Wi-Fi System\nVersion 1.0",
                ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
    }

    @Test
    public void backClosesTheDrawerThenStepsOneTabLeft() {
        activity.mDrawer.openDrawer(activity.mNavView);
        settleDrawer();
        assertTrue(activity.mDrawer.isDrawerVisible(activity.mNavView));
        // With the drawer open, back only closes it. settleDrawer lets the slide finish before
        // visibility is read again.
        activity.onBackPressed();
        settleDrawer();
        assertFalse(activity.mDrawer.isDrawerVisible(activity.mNavView));

        // From tab 2, back selects tab 1 and the activity keeps running.
        tabs.getTabAt(2).select();
        activity.onBackPressed();
        assertEquals(1, tabs.getSelectedTabPosition());
        assertFalse(activity.isFinishing());
    }

    /** DrawerLayout moves only in computeScroll, which drawing would call. */
    private void settleDrawer() {
        // 40 rounds of 20 ms give the drawer 800 ms of looper time, with a computeScroll before
        // each step to move it.
        for (int i = 0; i < 40; i++) {
            activity.mDrawer.computeScroll();
            idle(20);
        }
    }

    @Test
    public void backOnTheFirstTabAsksForARatingUntilRatedThenLeavesOnASecondPress() {
        // On tab 0 the first back press shows the rating dialog instead of leaving.
        activity.onBackPressed();
        assertEquals("Enjoying the app?", latestDialogTitle());
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("market://details?id=org.melnovio.wifi.system.mobile", nextStartedUri());
        // After the positive button the rating dialog is no longer due. The next back presses then
        // take the double-press route: a toast first, and only the second press finishes.
        assertFalse(AppPrefs.shouldShowRatingDialog(activity));
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void decliningOrCancellingTheRatingLeaves() {
        activity.onBackPressed();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        assertTrue(activity.isFinishing());
        // Declining still finishes the activity, but it leaves the rating dialog due for the next
        // time.
        assertTrue(AppPrefs.shouldShowRatingDialog(activity));

        // A second activity in the same test: the preference left by the decline is still set, so
        // back shows the rating dialog again.
        start();
        activity.onBackPressed();
        Dialog rating = ShadowDialog.getLatestDialog();
        rating.cancel();
        // Dialog.cancel delivers its cancel message through the main handler, so the looper must
        // run before the cancel listener can finish the activity.
        idle(0);
        assertTrue(activity.isFinishing());
    }
}
