package com.js.activity;

import android.view.View;

/**
 * Set the listener event handler to process user clicks on the "REFRESH" titlebar button on the
 * machine status query activity class, which will query the machine status again.
 * 
 */
final class DevStatus3RefreshListener implements View.OnClickListener {

	/** parent activity of this listener */
	final DevStatus3Activity	activity;

	/**
	 * The constructor, used to create the listener instance, which should be associated to one
	 * control only.
	 * 
	 * @param activity       the parent activity of this listener
	 */
	DevStatus3RefreshListener (DevStatus3Activity activity) {
		this.activity = activity;
	}

	/**
	 * Used to process user clicks on the right button, which will query the machine status
	 * again.
	 * 
	 * @param source         the control being clicked
	 */
	@Override
	public final void onClick (View source) {
		// The button only delegates. The activity owns the query, so a refresh from here behaves
		// the same as any other machine status query it starts.
		this.activity.queryDeviceStatus();
	}

}
