/*
 * Supplies the four tabs of a ViewPager: getItem creates a fresh fragment for each position and
 * getPageTitle reads the matching string resource, both keyed by the same indices 0 to 3. The
 * pager id passed in lets getListFragment and getChartFragment find fragments the pager has
 * already added. They rebuild the tag that FragmentPagerAdapter gives those fragments, so callers
 * can reach the live list and chart pages.
 */
package org.melnovio.wifi.system.mobile.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.app.AppCompatActivity;

import org.melnovio.wifi.system.mobile.R;
import org.melnovio.wifi.system.mobile.fragments.BoosterFragment;
import org.melnovio.wifi.system.mobile.fragments.ChartFragment;
import org.melnovio.wifi.system.mobile.fragments.NetworkListFragment;
import org.melnovio.wifi.system.mobile.fragments.OurAppsFragment;

public class MainPagerAdapter extends FragmentPagerAdapter {

    private final Context context;
    private final int pagerId;
    private final FragmentManager fragmentManager;

    public MainPagerAdapter(AppCompatActivity activity, int pagerId) {
        super(activity.getSupportFragmentManager());
        this.context = activity;
        this.fragmentManager = activity.getSupportFragmentManager();
        this.pagerId = pagerId;
    }

    /**
     * Position 1 must stay in step with getItem; this returns null until the pager has created
     * that page.
     */
    public NetworkListFragment getListFragment() {
        return (NetworkListFragment) findFragmentByPosition(1);
    }

    public ChartFragment getChartFragment() {
        return (ChartFragment) findFragmentByPosition(2);
    }

    /**
     * pagerId must be the id of the ViewPager this adapter is set on, or no tag matches and null
     * comes back.
     */
    private Fragment findFragmentByPosition(int fragmentPosition) {
        String tag = String.format("android:switcher:%d:%d", pagerId, fragmentPosition);
        return fragmentManager.findFragmentByTag(tag);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return BoosterFragment.newInstance();

            case 1:
                return NetworkListFragment.newInstance();

            case 2:
                return ChartFragment.newInstance();

            case 3:
                return OurAppsFragment.newInstance();

            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        // Must equal the number of cases in getItem and getPageTitle, or a position would map to a
        // null fragment or title.
        return 4;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        int resId;

        switch (position) {
            case 0:
                resId = R.string.tab_title_booster;
                break;

            case 1:
                resId = R.string.tab_title_list;
                break;

            case 2:
                resId = R.string.tab_title_signals;
                break;

            case 3:
                resId = R.string.tab_title_our_apps;
                break;

            default:
                return null;
        }

        return context.getString(resId);
    }
}
