package com.js.activity;

import android.view.View;

/**
 * Set the listener event handler on the device list editing activity class to support user clicks
 * on the "Add" button, which will launch the add device activity.
 * 
 */
final class EditDeviceAddClickListener implements View.OnClickListener {

	/** parent activity of this listener */
	final EditDeviceActivity	activity;

	/**
	 * The constructor, used to create the listener instance, which should be associated to one
	 * control only.
	 * 
	 * @param activity       the parent activity of this listener
	 */
	EditDeviceAddClickListener (EditDeviceActivity activity) {
		this.activity = activity;
	}

	/**
	 * Invoked when the user clicks on the control, and launches the add device activity.
	 * 
	 * @param source         the control being clicked
	 */
	@Override
	public final void onClick (View source) {
		// This only delegates to the activity's launch helper, so the add screen opens the same
		// way wherever it is started from.
		EditDeviceActivity.launch(activity, AddDeviceActivity.class);
	}

}
