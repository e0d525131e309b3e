/*
 * Holds its activity only so that every tap can call its queryRuntime method; taps are neither
 * counted nor limited here.
 */
package com.js.activity;

import android.view.View;

/**
 * The "REFRESH" titlebar button of RuntimeActivity: queries the figures again.
 */
final class RuntimeRightClickListener implements View.OnClickListener {

	/** parent activity of this listener */
	final RuntimeActivity	activity;

	RuntimeRightClickListener (RuntimeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick (View source) {
		this.activity.queryRuntime();
	}

}
