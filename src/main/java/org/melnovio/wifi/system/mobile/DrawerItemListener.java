/*
 * Routes a tapped drawer item to MainActivity.handleMenuItem and closes the drawer only when that
 * call returns true.
 */
package org.melnovio.wifi.system.mobile;

import android.support.design.widget.NavigationView;
import android.view.MenuItem;

class DrawerItemListener implements NavigationView.OnNavigationItemSelectedListener {
    final MainActivity context;

    DrawerItemListener(MainActivity context) {
        this.context = context;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        if (context.handleMenuItem(menuItem.getItemId())) {
            context.mDrawer.closeDrawers();
        }
        // Always returns true, so the tapped item is shown as selected whatever handleMenuItem
        // decided.
        return true;
    }
}
