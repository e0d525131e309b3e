package com.js.activity;

import android.view.View;

/**
 * Set the listener event handler to process user clicks on the "BACK" titlebar button on the
 * machine status query activity class, which will finish the current activity.
 *
 */
final class DevStatus3FinishListener implements View.OnClickListener {

	/** parent activity of this listener */
	final DevStatus3Activity	activity;

	/**
	 * The constructor, used to create the listener instance, which should be associated to one
	 * control only.
	 * 
	 * @param activity       the parent activity of this listener
	 */
	DevStatus3FinishListener (DevStatus3Activity activity) {
		// finish() closes only the machine status screen, and Android returns to the activity
		// below it in the back stack. Nothing is saved or sent first.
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
