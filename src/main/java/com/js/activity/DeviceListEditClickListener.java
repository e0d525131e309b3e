package com.js.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Set the listener event handler on the device list activity class to process user clicks on the
 * "EDIT" titlebar button, which will launch the edit device activity to edit existing devices.
 * 
 */
final class DeviceListEditClickListener implements View.OnClickListener {

	/** parent activity of this listener */
	final DeviceListActivity	activity;

	/**
	 * The constructor, used to create the listener instance, which should be associated to one
	 * control only.
	 * 
	 * @param activity       the parent activity of this listener
	 */
	DeviceListEditClickListener (DeviceListActivity activity) {
		this.activity = activity;
	}

	/**
	 * Used to process user clicks on the right title bar button.
	 * 
	 * @param source         the control being clicked
	 */
	@Override
	public final void onClick (View source) {
		Intent intent = new Intent();
		intent.setClass(activity, EditDeviceActivity.class);
		Bundle bundle = new Bundle();
		// The trimmed title text travels as "LeftButtonTitle". The key must match the one the edit
		// screen reads.
		bundle.putSerializable("LeftButtonTitle", activity.titleView.getText().toString().trim());
		intent.putExtras(bundle);
		// Request code 0 brings the result back to this activity's onActivityResult.
		activity.startActivityForResult(intent, 0);
	}

}
