/*
 * Opens the tapped tile's app by its package name and records the tap as an analytics event.
 */
package org.melnovio.wifi.system.mobile.fragments;

import android.view.View;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import org.melnovio.wifi.system.mobile.helpers.AppLauncher;

class OurAppClickListener implements View.OnClickListener {
	final OurAppsFragment fragment;

	final OurApp app;

	OurAppClickListener(OurAppsFragment fragment, OurApp app) {
		this.fragment = fragment;
		this.app = app;
	}

	@Override public void onClick(View v) {
		AppLauncher.launch(fragment.getActivity(), app.packageName);
		// Logged after the launch call returns, with the package name stored under the attribute
		// key pcg.
		Answers.getInstance().logCustom(new CustomEvent("App opened")
				.putCustomAttribute("pcg", app.packageName));
	}
}
