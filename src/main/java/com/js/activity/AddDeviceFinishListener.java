package com.js.activity;

import android.view.View;

/**
 * Set the listener event handler to process user clicks on the "BACK" titlebar button on the add
 * device activity class, which will finish the current activity.
 * 
 */
final class AddDeviceFinishListener implements View.OnClickListener {

	/** parent activity of this listener */
	final AddDeviceActivity	activity;

	/**
	 * The constructor, used to create the listener instance, which should be associated to one
	 * control only.
	 * 
	 * @param activity       the parent activity of this listener
	 */
	AddDeviceFinishListener (AddDeviceActivity activity) {
		this.activity = activity;
	}

	/**
	 * Used to process user clicks on the left button, which will terminate the current Activity.
	 * 
	 * @param source         the control being clicked
	 */
	@Override
	public final void onClick (View source) {
		// finish() closes only the add device screen, and Android returns to the activity below it
		// in the back stack. Nothing entered here is kept.
		this.activity.finish();
	}

}
