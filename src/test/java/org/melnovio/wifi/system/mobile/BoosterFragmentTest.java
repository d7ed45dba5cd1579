/*
 * Every test grants location first, then builds MainActivity through setup and reads page 0, the
 * booster tab, with Radio's view helpers. Radio.connect sets which network and level the booster
 * is expected to show. The tests then move time with idle and check the texts, dialogs and started
 * activities that follow.
 */
package org.melnovio.wifi.system.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.melnovio.wifi.system.mobile.Radio.idle;
import static org.melnovio.wifi.system.mobile.Radio.page;
import static org.melnovio.wifi.system.mobile.Radio.row;
import static org.melnovio.wifi.system.mobile.Radio.shown;
import static org.melnovio.wifi.system.mobile.Radio.text;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.melnovio.wifi.system.mobile.helpers.AppPrefs;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The booster tab: the current connection, boost and connect. */
@RunWith(RobolectricTestRunner.class)
public class BoosterFragmentTest {
    /**
     * One network shared by the tests; the polling test changes its level in place.
     */
    private final ScanResult home = Radio.network("HomeNet", "14:cc:20:1a:2b:3c", "[WPA2-PSK-CCMP][ESS]", -48, 2437);
    private MainActivity activity;

    @Before
    public void grant() {
        Radio.grantLocation();
    }

    private View start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        return page(activity, 0);
    }

    /**
     * The boost dialogs are MaterialDialogs, so the latest dialog is cast to reach its title and
     * buttons.
     */
    private static MaterialDialog latestDialog() {
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void showsTheConnectionAndPollsItsSignalEvery1500ms() throws Exception {
        Radio.connect(home);
        View booster = start();
        assertEquals("\"HomeNet\"", text(booster, R.id.current_network));
        // The strength text and the Signal row both come from the connected network's -48 dBm
        // level.
        assertEquals("86", text(booster, R.id.wifi_strength));
        assertFalse(shown(booster, R.id.layout_not_connected));
        assertEquals(5, ((RecyclerView) booster.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        assertEquals("Signal", text(row(booster, 0), R.id.title));
        assertEquals("-48 dBm", text(row(booster, 0), R.id.text));
        assertEquals("192.168.1.23", text(row(booster, 1), R.id.text));

        // The test changes the level, connects again and idles 1800 ms, which covers one 1500 ms
        // poll. The view must then show the new level without any broadcast.
        home.level = -70;
        Radio.connect(home);
        idle(1800);
        assertEquals("50", text(booster, R.id.wifi_strength));
        assertEquals("-70 dBm", text(row(booster, 0), R.id.text));
    }

    @Test
    public void notConnectedLayoutUntilANetworkStateChange() throws Exception {
        View booster = start();
        assertTrue(shown(booster, R.id.layout_not_connected));
        assertTrue(shown(booster, R.id.img_no_wifi));
        assertFalse(shown(booster, R.id.layout_connected));

        Radio.connect(home);
        // Connecting alone is not enough; the network-state broadcast is what brings up the
        // connected layout.
        activity.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION));
        idle(0);
        assertTrue(shown(booster, R.id.layout_connected));
        assertEquals("\"HomeNet\"", text(booster, R.id.current_network));
    }

    @Test
    public void connectTurnsWifiOnAndOpensTheWifiSettings() {
        // Wi-Fi starts off, so the test shows that the button turns it on before it opens the
        // system Wi-Fi settings.
        Radio.manager().setWifiEnabled(false);
        start().findViewById(R.id.btn_connect).performClick();
        idle(0);
        assertTrue(Radio.manager().isWifiEnabled());
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void boostEndsBoostedAfter19500msAndAsksTheHostToRefresh() throws Exception {
        Radio.connect(home);
        start().findViewById(R.id.btn_boost).performClick();
        assertEquals("Boosting", latestDialog().getTitleView().getText());

        idle(1500);
        // The refresh was the host's first interstitial request, so the third is now the next
        // but one.
        assertFalse(AppPrefs.canShowInterstitial(activity));
        // The third call returns true, which pins the count at exactly one earlier request, not
        // two and not none.
        assertTrue(AppPrefs.canShowInterstitial(activity));

        // 1500 + 18000 = 19500 ms, the boost's full length, after which the dialog title reads
        // Boosted.
        idle(18000);
        assertEquals("Boosted", latestDialog().getTitleView().getText());
    }

    @Test
    public void cancellingTheBoostEndsNotBoosted() throws Exception {
        Radio.connect(home);
        start().findViewById(R.id.btn_boost).performClick();
        // Cancelling replaces the progress dialog with a Not boosted one at once, with no idling
        // needed.
        latestDialog().getActionButton(DialogAction.NEGATIVE).performClick();
        assertEquals("Not boosted", latestDialog().getTitleView().getText());

        MaterialDialog notBoosted = latestDialog();
        // Idling past the boost's length must not bring up a Boosted dialog, so cancelling has
        // also stopped the timer.
        idle(20000);
        assertEquals(notBoosted, latestDialog());
    }

    @Test
    public void leavingMidBoostRefreshesOnReturnAndLeavesNoReceiverOrTimerOnceDestroyed() throws Exception {
        Radio.connect(home);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        View booster = page(activity, 0);
        booster.findViewById(R.id.btn_boost).performClick();
        Intent networkChange = new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION);

        // The pause and resume happen mid-boost, and the receiver must be registered again on
        // resume for the later broadcast to reach the fragment.
        controller.pause().resume();
        Radio.connect(Radio.network("Office", "00:0b:86:44:55:66", "[ESS]", -60, 5180));
        activity.sendBroadcast(networkChange);
        idle(0);
        assertEquals("\"Office\"", text(booster, R.id.current_network));

        // After destroy, the application has no receiver left for network-state changes. Idling
        // 20000 ms then lets any remaining boost timer run against the destroyed screen.
        controller.pause().stop().destroy();
        assertTrue(shadowOf(activity.getApplication()).getReceiversForIntent(networkChange).isEmpty());
        idle(20000);
    }
}
