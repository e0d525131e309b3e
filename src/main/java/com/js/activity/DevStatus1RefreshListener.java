package com.js.activity;

import android.view.View;

/**
 * Set the listener event handler to process user clicks on the "REFRESH" titlebar button on the
 * equipment status query activity class, which will query the equipment status again.
 * 
 */
final class DevStatus1RefreshListener implements View.OnClickListener {

	/** parent activity of this listener */
	final DevStatus1Activity	activity;

	/**
	 * The constructor, used to create the listener instance, which should be associated to one
	 * control only.
	 * 
	 * @param activity       the parent activity of this listener
	 */
	DevStatus1RefreshListener (DevStatus1Activity activity) {
		this.activity = activity;
	}

	/**
	 * Used to process user clicks on the right button, which will query the equipment status
	 * again.
	 * 
	 * @param source         the control being clicked
	 */
	@Override
	public final void onClick (View source) {
		// The button only delegates. All query logic stays in the activity, so a refresh from the
		// title bar behaves the same as any other query the activity starts.
		this.activity.queryDevStatus();
	}

}
