/*
 * Maps one of the three app-tile view ids to a package name plus the string and drawable resources
 * shown for that app. The constructor resolves the package name through the fragment right away,
 * so the fragment must already be attached to a context.
 */
package org.melnovio.wifi.system.mobile.fragments;

import org.melnovio.wifi.system.mobile.R;

class OurApp {
	final OurAppsFragment fragment;
	public final String packageName;
	public final int nameRes;
	public final int descRes;
	public final int iconRes;

	public OurApp(OurAppsFragment fragment, int viewId) {
		this.fragment = fragment;
		// The array order is fixed: package string, name, description, icon.
		final int[] values = resourceIdsFor(viewId);
		packageName = fragment.getString(values[0]);
		nameRes = values[1];
		descRes = values[2];
		iconRes = values[3];
	}

	private int[] resourceIdsFor(int viewId) {
		int pcg, name, desc, icon;
		switch (viewId) {
			case R.id.our_app_scanner_layout:
				pcg = R.string.our_apps_scanner_pcg;
				name = R.string.our_apps_scanner_name;
				desc = R.string.our_apps_scanner_desc;
				icon = R.drawable.ic_our_apps_scanner;
				break;
			case R.id.our_app_hacker_layout:
				pcg = R.string.our_apps_hacker_pcg;
				name = R.string.our_apps_hacker_name;
				desc = R.string.our_apps_hacker_desc;
				icon = R.drawable.ic_our_apps_hacker;
				break;
			case R.id.our_app_cleaner_layout:
			// Any unrecognized view id also lands here and gets the cleaner entry.
			default:
				pcg = R.string.our_apps_cleaner_pcg;
				name = R.string.our_apps_cleaner_name;
				desc = R.string.our_apps_cleaner_desc;
				icon = R.drawable.ic_our_apps_cleaner;
				break;
		}
		return new int[]{pcg, name, desc, icon};
	}
}
