/*
 * The row-click listener that RuntimeResultHandler sets on RuntimeActivity's list each time it
 * builds a new adapter, so taps on rows never trigger anything.
 */
package com.js.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Clicks on the rows of RuntimeActivity are ignored.
 */
final class RuntimeItemClickListener implements AdapterView.OnItemClickListener {

	/** parent activity of this listener */
	final RuntimeActivity	activity;

	RuntimeItemClickListener (RuntimeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick (AdapterView<?> parent, View source, int position, long id) {
	}

}
