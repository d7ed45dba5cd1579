package org.melnovio.wifi.system.mobile.fragments;

import com.afollestad.materialdialogs.MaterialDialog;

class MultiChoiceListener implements MaterialDialog.ListCallbackMultiChoice {
	final String[] keys;
	final ChartFragment chartFragment;

	MultiChoiceListener(ChartFragment chartFragment, String[] keys) {
		this.chartFragment = chartFragment;
		this.keys = keys;
	}

	/**
	 * The which indices point into keys, and returning true lets the dialog accept the new
	 * checked state.
	 */
	@Override
	public boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text) {
		chartFragment.networkFilter.applySelection(keys, which);
		return true;
	}
}
