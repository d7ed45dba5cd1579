/*
 * Runs the main tabbed screen. A WifiMonitor delivers scan lists to onScanResults, which refreshes
 * the network list and adds every scan to the chart history, while a tapped network arrives at
 * onScanResult and opens the detail screen, sometimes after an interstitial ad. The drawer and
 * options menu lead to feedback, rating, ads, licences and about screens. Back presses close the
 * drawer, then step one tab left, and only on the first tab need a second press within 2.5 seconds
 * to exit, with an optional rating dialog in between. The monitor follows the activity's resume,
 * pause and stop.
 */
package org.melnovio.wifi.system.mobile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.InterstitialAd;

import io.fabric.sdk.android.Fabric;

import java.util.List;

import org.melnovio.wifi.system.mobile.adapters.MainPagerAdapter;
import org.melnovio.wifi.system.mobile.fragments.NetworkListFragment;
import org.melnovio.wifi.system.mobile.fragments.ScanResultListener;
import org.melnovio.wifi.system.mobile.fragments.WifiProviderHost;
import org.melnovio.wifi.system.mobile.helpers.AdManager;
import org.melnovio.wifi.system.mobile.helpers.AppLauncher;
import org.melnovio.wifi.system.mobile.helpers.AppPrefs;
import org.melnovio.wifi.system.mobile.helpers.ChartData;
import org.melnovio.wifi.system.mobile.helpers.WifiHost;
import org.melnovio.wifi.system.mobile.helpers.WifiMonitor;

public class MainActivity extends AppCompatActivity implements
        WifiHost, WifiProviderHost, ScanResultListener {

    private ViewPager viewPager;
    private TabLayout tabLayout;
    private MainPagerAdapter pagerAdapter;

    private ChartData chartData;
    private WifiMonitor wifiMonitor;
    /**
     * Package-private so AdCloseListener can reload the interstitial after the ad is closed.
     */
    AdManager adManager;
    /**
     * Makes the tap-for-details snackbar appear at most once per activity instance: the first time
     * the list is refreshed while its tab is selected.
     */
    private boolean hintShown;

    /**
     * Starts at zero, so the first back press on the first tab can never count as the second of a
     * pair.
     */
    private long lastBackPressTime = 0L;

    @Bind(R.id.drawer_layout)       DrawerLayout mDrawer;
    @Bind(R.id.navigation_view)     NavigationView mNavView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Crash reporting is set up before the layout is inflated, so crashes while inflating and
        // binding the views are reported too.
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.activity_main);
        // Binding must follow setContentView, since the bound views only exist once the layout is
        // inflated.
        ButterKnife.bind(this);

        chartData = new ChartData();
        // The monitor gets this activity as its WifiHost and is driven from onResume, onPause and
        // onStop.
        wifiMonitor = new WifiMonitor(700L, this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setupDrawer(toolbar);

        setupViewPager();

        hintShown = false;
        adManager = new AdManager(this);
    }

    private void setupDrawer(Toolbar toolbar) {
        mDrawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        mNavView = (NavigationView) findViewById(R.id.navigation_view);
        mNavView.inflateHeaderView(R.layout.drawer_header);
        mNavView.setNavigationItemSelectedListener(new DrawerItemListener(this));

        // The toggle puts the drawer button on the toolbar; syncState sets its icon to match
        // whether the drawer is currently open or closed.
        new ActionBarDrawerToggle(this, mDrawer, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close)
                .syncState();
    }

    // Returns whether the drawer should be closed after the item was handled
    boolean handleMenuItem(int itemId) {
        // Starts true, so ads, licences, about and any unknown id close the drawer; feedback and
        // rating set it false and leave the drawer open.
        boolean handled = true;

        switch (itemId) {
            case R.id.action_feedback:
                AppLauncher.sendFeedback(this);
                handled = false;
                break;

            case R.id.action_rating:
                AppLauncher.rateApp(this);
                handled = false;
                break;

            case R.id.action_ads:
                adManager.showAds(this, true);
                break;

            case R.id.action_license:
                AppLauncher.showLicenses(this);
                break;

            case R.id.action_about:
                AppLauncher.showAbout(this);
                break;
        }

        return handled;
    }

    private void setupViewPager() {
        viewPager = (ViewPager) findViewById(R.id.container);
        // Keeps up to four pages on each side of the current one alive, so the list and chart
        // fragments survive while their tabs are off screen.
        viewPager.setOffscreenPageLimit(4);
        pagerAdapter = new MainPagerAdapter(this, viewPager.getId());
        viewPager.setAdapter(pagerAdapter);

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        // The tabs mirror the pager's pages; onScanResults and onBackPressed work from these tab
        // positions.
        tabLayout.setupWithViewPager(viewPager);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;

        // This item shows ads with the same true flag as the drawer's ads item; every other item
        // gets the default handling.
        if (item.getItemId() == R.id.action_recommended_apps) {
            adManager.showAds(this, true);
        } else {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    @Override
    public void onScanResults(List<ScanResult> scanResults) {
        // Position 1 is treated as the network list tab and position 2 as the chart tab; on any
        // other tab the list is filled only while empty and the chart only records data.
        int tabId = tabLayout.getSelectedTabPosition();

        updateNetworks(scanResults, tabId == 1);
        updateChart(scanResults, tabId == 2);
    }

    private void updateNetworks(List<ScanResult> results, boolean refresh) {
        NetworkListFragment listFragment = pagerAdapter.getListFragment();
        // The list is also filled while it has no networks, even off its tab, so it is not empty
        // on first view; after that it changes only while its tab is selected.
        if (listFragment != null && (refresh ||  listFragment.getNetworkCount() == 0)) {
            listFragment.showNetworks(results);

            if (!hintShown && refresh) {
                hintShown = true;
                Snackbar.make(viewPager, R.string.network_detail_info, Snackbar.LENGTH_LONG).show();
            }
        }
    }

    private void updateChart(List<ScanResult> results, boolean showChart) {
        // Every scan is added to chartData. The chart is redrawn only when its fragment exists
        // and its tab is selected. The flag passed is true exactly when no redraw follows.
        boolean chartVisible = pagerAdapter.getChartFragment() != null && showChart;
        chartData.addScanResults(results, !chartVisible);
        if (chartVisible) {
            pagerAdapter.getChartFragment().showChartData(chartData);
        }
    }

    @Override
    public void onBackPressed() {
        // An open drawer takes the back press first, so neither tab switching nor the exit check
        // runs.
        if (mDrawer.isDrawerVisible(mNavView)) {
            mDrawer.closeDrawers();
        } else {
            int tabId = tabLayout.getSelectedTabPosition();

            // Example: on position 2, back selects position 1, then position 0, and only then
            // reaches the exit check.
            if (tabId > 0) {
                TabLayout.Tab prevTab = tabLayout.getTabAt(tabId - 1);
                if (prevTab != null) {
                    prevTab.select();
                }
            } else {
                handleBackPress();
            }
        }
    }

    // A second back press within 2.5 seconds leaves the app
    private void handleBackPress() {
        long curTime = System.currentTimeMillis();
        // Example: a press at 10000 ms shows the toast and stores 10000; a press at 12000 ms (2000
        // apart) exits, while one at 13000 ms (3000 apart) shows the toast again.
        if (curTime - lastBackPressTime <= 2500) {
            super.onBackPressed();
        } else if (AppPrefs.shouldShowRatingDialog(this)) {
            showRatingDialog();
        } else {
            Toast.makeText(this, R.string.toast_back_again_to_exit, Toast.LENGTH_SHORT).show();
            lastBackPressTime = curTime;
        }
    }

    private void showRatingDialog() {
        // The positive button records and opens the rating but keeps the app open; the negative
        // button and cancelling both finish the activity.
        new MaterialDialog.Builder(this)
                .iconRes(R.drawable.ic_star_48dp)
                .title(R.string.dlg_rating_title)
                .content(R.string.dlg_rating_text)
                .positiveText(R.string.dlg_ration_btn_pos)
                .negativeText(R.string.dlg_ration_btn_neg)
                .onPositive(new RatingPositiveCallback(this))
                .onNegative(new RatingNegativeCallback(this))
                .cancelListener(new DialogCancelListener(this))
                .show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        wifiMonitor.resume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        wifiMonitor.pause(this);
    }

    @Override
    protected void onStop() {
        wifiMonitor.stop();
        super.onStop();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 137 with a non-empty result is handled, and only the first grant
        // result is checked; an empty array, as from an interrupted request, is ignored.
        if (requestCode == 137 && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                wifiMonitor.startScan(this);
            }
        }
    }

    @Override
    public void onScanResult(ScanResult scanResult) {
        // The ad is shown only when it is loaded and the prefs allow it; AdCloseListener then
        // opens the detail screen once the ad is closed, and in all other cases the screen opens
        // at once.
        if (adManager.isInterstitialReady(this) && AppPrefs.canShowInterstitial(this)) {
            InterstitialAd interstitialAd = adManager.getInterstitialAd();
            interstitialAd.setAdListener(new AdCloseListener(this, scanResult));
            interstitialAd.show();
        } else {
            openWifiDetail(scanResult);
        }
    }

    final void openWifiDetail(ScanResult scanResult) {
        Intent intent = new Intent(this, WifiDetailActivity.class);
        // This extra key must match the one WifiDetailActivity reads in onCreate and writes in
        // onSaveInstanceState.
        intent.putExtra("wifi_detail_scan_result", scanResult);
        startActivity(intent);
    }

    @Override
    public WifiManager getWifiManager() {
        return wifiMonitor.getWifiManager();
    }

    @Override
    public ChartData getChartData() {
        return chartData;
    }

    @Override
    public void refreshAds() {
        // Passes false where the ads menu items pass true.
        adManager.showAds(this, false);
    }

    @Override
    public void registerReceiverSafely(BroadcastReceiver receiver, IntentFilter intentFilter) {
        // A failure to register is printed, logged to Crashlytics and then swallowed, so callers
        // get no sign that the receiver is not registered.
        try {
            registerReceiver(receiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public void unregisterReceiverSafely(BroadcastReceiver receiver) {
        // An unregister that throws, such as for a receiver that was never registered, is logged
        // and swallowed instead of crashing the activity.
        try {
            unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public Context getAppContext() {
        // The activity itself serves as the context handed to host callers.
        return this;
    }
}
