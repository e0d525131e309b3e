package com.js.activity;

import android.view.View;

/**
 * Set the listener event handler to process user clicks on the "CONFIRM" titlebar button on the
 * serial-number-password-input activity class, which will submit the entered serial number.
 * 
 */
final class InputTerminalSubmitListener implements View.OnClickListener {

	/** parent activity of this listener */
	final InputTerminalSerialnoPasswordActivity	activity;

	/**
	 * The constructor, used to create the listener instance, which should be associated to one
	 * control only.
	 * 
	 * @param activity       the parent activity of this listener
	 */
	InputTerminalSubmitListener (InputTerminalSerialnoPasswordActivity activity) {
		this.activity = activity;
	}

	/**
	 * Used to process user clicks on the right button, which will submit the entered serial
	 * number.
	 * 
	 * @param source         the control being clicked
	 */
	@Override
	public final void onClick (View source) {
		// This only delegates. Any checking and sending of the entered serial number stays in the
		// activity, so submitting behaves the same from any trigger.
		this.activity.submitSerialNumber();
	}

}
