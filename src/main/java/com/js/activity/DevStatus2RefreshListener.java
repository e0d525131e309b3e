package com.js.activity;

import android.view.View;

/**
 * Set the listener event handler to process user clicks on the "REFRESH" titlebar button on the
 * compressor status query activity class, which will query the compressor status again.
 * 
 */
final class DevStatus2RefreshListener implements View.OnClickListener {

	/** parent activity of this listener */
	final DevStatus2Activity	activity;

	/**
	 * The constructor, used to create the listener instance, which should be associated to one
	 * control only.
	 * 
	 * @param activity       the parent activity of this listener
	 */
	DevStatus2RefreshListener (DevStatus2Activity activity) {
		this.activity = activity;
	}

	/**
	 * Used to process user clicks on the right button, which will query the compressor status
	 * again.
	 * 
	 * @param source         the control being clicked
	 */
	@Override
	public final void onClick (View source) {
		// The button only delegates. The query logic lives in the activity, so a refresh from here
		// behaves the same as any other compressor status query the activity starts.
		this.activity.queryDevStatus();
	}

}
