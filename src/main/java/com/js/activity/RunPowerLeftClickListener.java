/*
 * Holds its activity so that a tap can end it. finish removes RunPowerActivity and returns to the
 * screen that opened it.
 */
package com.js.activity;

import android.view.View;

/**
 * The "BACK" titlebar button of RunPowerActivity: finishes it.
 */
final class RunPowerLeftClickListener implements View.OnClickListener {

	/** parent activity of this listener */
	final RunPowerActivity	activity;

	RunPowerLeftClickListener (RunPowerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick (View source) {
		this.activity.finish();
	}

}
