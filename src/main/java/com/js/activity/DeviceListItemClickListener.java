package com.js.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.js.ac_orient.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Set the listener handler on the device list activity class to support user clicks on any item
 * (list entry), which will launch the main activity.
 * 
 */
final class DeviceListItemClickListener implements AdapterView.OnItemClickListener {

	/** parent activity of this listener */
	final DeviceListActivity	activity;

	/**
	 * The constructor, used to create the listener instance, which should be associated to one
	 * control only.
	 * 
	 * @param activity       the parent activity of this listener
	 */
	DeviceListItemClickListener (DeviceListActivity activity) {
		this.activity = activity;
	}

	/**
	 * Invoked when the user clicks on one item of the list view control.
	 * 
	 * @param parent the AdapterView where the click occurred
	 * @param source         the view within the AdapterView that was clicked (this will be a view
	 * provided by the adapter)
	 * @param position       the position of the view in the adapter
	 * @param id             the row id of the item that was clicked
	 */
	@Override
	public final void onItemClick (AdapterView<?> parent, View source, int position, long id) {
		// This prints the tapped position to standard output, prefixed by a resource string.
		System.out
		    .println(activity.getString(R.string.current_value) + position);

		ApplicationEx extWorker = ApplicationEx.getInstance();
		// The list is reloaded rather than taken from the adapter, so position must index the same
		// order the adapter was built from.
		ArrayList<HashMap<String, Object>> devList = extWorker
		    .loadAvailableAppliances(activity);

		// The size check ignores taps on a null or empty list and any position past its end. Only
		// a STATUS of "1" or "0" opens the main screen; any other value makes the tap do nothing.
		if ((devList != null && devList.size() != 0) && devList.size() > position) {
			// gets the associated status data of the clicked item
			String isOn = (String) devList.get(position).get("STATUS");
			// gets the device status
			if (isOn.equals(String.valueOf(1)) || isOn.equals(String.valueOf(0))) {
				Map<String, Object> currDev = devList.get(position);
				Intent intent = new Intent();
				intent.setClass(activity, MainActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable(
				    "LeftButtonTitle", activity.getString(R.string.device_list)
				);
				intent.putExtras(bundle);
				// remember the selected device
				extWorker.setApplianceChannelId((String) currDev.get("CHANNELID"));
				// The channel id is stored just before this call, so the selection is in place
				// when the main screen starts. Request code 0 returns its result here.
				activity.startActivityForResult(intent, 0);
			}
		}
	}

}
