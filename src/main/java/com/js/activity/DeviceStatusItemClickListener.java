package com.js.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.js.data.DeviceStatus;
import com.js.utility.ResponseHandler;

/**
 * Set the listener handler on the device status query activity class to support user clicks on any
 * item (list entry), which will redirect to the corresponding status query activity.
 * 
 */
final class DeviceStatusItemClickListener implements AdapterView.OnItemClickListener {

	/** parent activity of this listener */
	final DeviceStatusActivity	activity;

	/**
	 * The constructor, used to create the listener instance, which should be associated to one
	 * control only.
	 * 
	 * @param activity       the parent activity of this listener
	 */
	DeviceStatusItemClickListener (DeviceStatusActivity activity) {
		this.activity = activity;
	}

	/**
	 * Invoked when the user clicks on one item of the list view control, and handles user clicks on
	 * items of the equipment status menu, which will redirect to the corresponding status query
	 * activity.
	 * 
	 * @param parent the AdapterView where the click occurred
	 * @param source         the view within the AdapterView that was clicked (this will be a view
	 * provided by the adapter)
	 * @param position       the position of the view in the adapter
	 * @param id             the row id of the item that was clicked
	 */
	@Override
	public final void onItemClick (AdapterView<?> parent, View source, int position, long id) {
		// Positions follow the fixed order of the menu rows: 0 is runtime, 1 is run power, and 2
		// to 4 are DevStatus1 to DevStatus3, 5 the monitor, 6 the electricity record, 7 the weekly
		// timing and 8 the sleep curves. Reordering the menu requires reordering these cases.
		// Positions above 8 do nothing.
		switch (position) {
			case 0:
				DeviceStatusActivity.launch(activity, RuntimeActivity.class);
			break;
			case 1:
				DeviceStatusActivity.launch(activity, RunPowerActivity.class);
			break;
			case 2:
				DeviceStatusActivity.launch(activity, DevStatus1Activity.class);
			break;
			case 3:
				DeviceStatusActivity.launch(activity, DevStatus2Activity.class);
			break;
			case 4:
				DeviceStatusActivity.launch(activity, DevStatus3Activity.class);
			break;
			case 5:
				DeviceStatusActivity.launch(activity, MonitorActivity.class);
			break;
			case 6:
				DeviceStatusActivity.launch(activity, ElectRecordActivity.class);
			break;
			case 7:
				DeviceStatusActivity.launch(activity, DailyAppointmentsActivity.class);
			break;
			case 8:
				DeviceStatus status = ResponseHandler.loadDeviceStatus(activity);
				activity.startActivity(new Intent(activity, ComfortableSleepActivity.class)
						.putExtra("MODE", status.getMode()).putExtra("COSY_SLEEP_MODE", status.getCosySleepMode()));
			break;
		}

	}

}
