/*
 * Holds its activity only so that every tap can call its queryRunPower method; taps are neither
 * counted nor limited here.
 */
package com.js.activity;

import android.view.View;

/**
 * The "REFRESH" titlebar button of RunPowerActivity: queries the figures again.
 */
final class RunPowerRightClickListener implements View.OnClickListener {

	/** parent activity of this listener */
	final RunPowerActivity	activity;

	RunPowerRightClickListener (RunPowerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick (View source) {
		this.activity.queryRunPower();
	}

}
