package com.js.activity;

import android.view.View;

/**
 * Set the listener event handler to process user clicks on the "BACK" titlebar button on the
 * serial-number-password-input activity class, which will finish the current activity.
 * 
 */
final class InputTerminalFinishListener implements View.OnClickListener {

	/** parent activity of this listener */
	final InputTerminalSerialnoPasswordActivity	activity;

	/**
	 * The constructor, used to create the listener instance, which should be associated to one
	 * control only.
	 * 
	 * @param activity       the parent activity of this listener
	 */
	InputTerminalFinishListener (InputTerminalSerialnoPasswordActivity activity) {
		this.activity = activity;
	}

	/**
	 * Used to process user clicks on the left button, which will terminate the current Activity.
	 * 
	 * @param source         the control being clicked
	 */
	@Override
	public final void onClick (View source) {
		// finish() closes only the serial number input screen, and Android returns to the activity
		// below it in the back stack. Nothing entered here is submitted.
		this.activity.finish();
	}

}
