package com.js.activity;

import android.view.View;

/**
 * Set the listener event handler on the device list editing activity class to process user clicks
 * on the "BACK" titlebar button, which will finish the current activity.
 * 
 */
final class EditDeviceFinishListener implements View.OnClickListener {

	/** parent activity of this listener */
	final EditDeviceActivity	activity;

	/**
	 * The constructor, used to create the listener instance, which should be associated to one
	 * control only.
	 * 
	 * @param activity       the parent activity of this listener
	 */
	EditDeviceFinishListener (EditDeviceActivity activity) {
		// finish() closes only the device editing screen, and Android returns to the activity
		// below it in the back stack. Nothing is saved first.
		this.activity = activity;
	}

	/**
	 * Used to process user clicks on the left button, which will terminate the current Activity.
	 * 
	 * @param source         the control being clicked
	 */
	@Override
	public final void onClick (View source) {
		this.activity.finish();
	}

}
