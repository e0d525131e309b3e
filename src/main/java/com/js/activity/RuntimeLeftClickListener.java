/*
 * Holds its activity so that a tap can end it. finish removes RuntimeActivity and returns to the
 * screen that opened it.
 */
package com.js.activity;

import android.view.View;

/**
 * The "BACK" titlebar button of RuntimeActivity: finishes it.
 */
final class RuntimeLeftClickListener implements View.OnClickListener {

	/** parent activity of this listener */
	final RuntimeActivity	activity;

	RuntimeLeftClickListener (RuntimeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick (View source) {
		this.activity.finish();
	}

}
