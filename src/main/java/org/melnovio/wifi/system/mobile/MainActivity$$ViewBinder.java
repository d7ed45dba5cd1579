/*
 * Binds MainActivity's drawer layout and navigation view fields from the inflated layout by id,
 * and clears both fields on unbind.
 */
package org.melnovio.wifi.system.mobile;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import butterknife.ButterKnife;

public class MainActivity$$ViewBinder implements ButterKnife.ViewBinder<MainActivity> {
  @Override public void bind(final ButterKnife.Finder finder, final MainActivity target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the layout, and the quoted field name
    // goes into that error message.
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'mDrawer'");
    target.mDrawer = finder.<DrawerLayout>castView(view, R.id.drawer_layout, "field 'mDrawer'");
    view = finder.findRequiredView(source, R.id.navigation_view, "field 'mNavView'");
    target.mNavView = finder.<NavigationView>castView(view, R.id.navigation_view, "field 'mNavView'");
  }

  @Override public void unbind(MainActivity target) {
    target.mDrawer = null;
    target.mNavView = null;
  }
}
