/*
 * Shows a screen of three app tiles. Each tile's own view id selects its package, label,
 * description and icon, and tapping a tile launches that app.
 */
package org.melnovio.wifi.system.mobile.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.melnovio.wifi.system.mobile.R;

public class OurAppsFragment extends Fragment {

	public static OurAppsFragment newInstance() {
		return new OurAppsFragment();
	}

	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_our_apps, container, false);
		// Each tile must contain the icon, name and description child views, and its id picks the
		// app; an unknown id shows the cleaner entry.
		bindAppView(view.findViewById(R.id.our_app_cleaner_layout));
		bindAppView(view.findViewById(R.id.our_app_scanner_layout));
		bindAppView(view.findViewById(R.id.our_app_hacker_layout));
		return view;
	}

	private void bindAppView(View view) {
		final OurApp app = new OurApp(this, view.getId());
		((ImageView) view.findViewById(R.id.our_app_icon)).setImageResource(app.iconRes);
		((TextView) view.findViewById(R.id.our_app_name)).setText(app.nameRes);
		((TextView) view.findViewById(R.id.our_app_desc)).setText(app.descRes);
		// The listener keeps this tile's OurApp, so nothing is looked up again on click.
		view.setOnClickListener(new OurAppClickListener(this, app));
	}
}
