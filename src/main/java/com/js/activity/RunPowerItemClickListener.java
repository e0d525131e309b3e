/*
 * The row-click listener that RunPowerResultHandler sets on RunPowerActivity's list each time it
 * builds a new adapter, so taps on rows never trigger anything.
 */
package com.js.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Clicks on the rows of RunPowerActivity are ignored.
 */
final class RunPowerItemClickListener implements AdapterView.OnItemClickListener {

	/** parent activity of this listener */
	final RunPowerActivity	activity;

	RunPowerItemClickListener (RunPowerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick (AdapterView<?> parent, View source, int position, long id) {
	}

}
