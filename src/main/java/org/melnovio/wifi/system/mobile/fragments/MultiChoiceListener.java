package org.melnovio.wifi.system.mobile.fragments;

import com.afollestad.materialdialogs.MaterialDialog;

class MultiChoiceListener implements MaterialDialog.ListCallbackMultiChoice {
	final String[] items;
	final ChartFragment chartFragment;

	MultiChoiceListener(ChartFragment chartFragment, String[] items) {
		this.chartFragment = chartFragment;
		this.items = items;
	}

	/**
	 * The which indices point into items, and returning true lets the dialog accept the new
	 * checked state.
	 */
	@Override
	public boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text) {
		chartFragment.networkFilter.applySelection(items, which);
		return true;
	}
}
