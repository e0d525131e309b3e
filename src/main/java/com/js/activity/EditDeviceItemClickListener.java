package com.js.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Set the listener handler on the device list editing activity class to support user clicks on any
 * item (list entry), which will redirect to the rename device activity.
 * 
 */
final class EditDeviceItemClickListener implements AdapterView.OnItemClickListener {

	/** parent activity of this listener */
	final EditDeviceActivity	activity;

	/**
	 * The constructor, used to create the listener instance, which should be associated to one
	 * control only.
	 * 
	 * @param activity       the parent activity of this listener
	 */
	EditDeviceItemClickListener (EditDeviceActivity activity) {
		this.activity = activity;
	}

	/**
	 * Invoked when the user clicks on one item of the list view control, and jumps to the rename
	 * device activity when the user clicks on one device name.
	 * 
	 * @param parent         the AdapterView where the click occurred
	 * @param source         the view within the AdapterView that was clicked (this will be a view
	 * provided by the adapter)
	 * @param position       the position of the view in the adapter
	 * @param id             the row id of the item that was clicked
	 */
	@Override
	public final void onItemClick (AdapterView<?> parent, View source, int position, long id) {
		// gets the data of our device list
		ArrayList<HashMap<String, Object>> devList = activity.buildDeviceList();

		// The list is rebuilt rather than read from the adapter, so position must match the same
		// row order. A null or empty list, or a position past its end, is ignored.
		if ((devList != null && devList.size() != 0) && devList.size() > position) {
			// get the name of the clicked device on the list
			String deviceName = (String) devList.get(position).get("SERIAL");
			String channelId = (String) devList.get(position).get("CHANNELID");
			// Missing SERIAL or CHANNELID values become empty strings, so the rename screen always
			// receives two non-null strings.
			if (deviceName == null)
				deviceName = "";
			if (channelId == null)
				channelId = "";
			Intent intent = new Intent();
			intent.setClass(activity, ModifyDeviceNameActivity.class);
			Bundle bundle = new Bundle();
			// The keys "DeviceName" and "ApplianceChannelID" must match the ones the rename screen
			// reads.
			bundle.putSerializable("DeviceName", deviceName);
			bundle.putSerializable("ApplianceChannelID", channelId);
			intent.putExtras(bundle);
			// Request code 0 brings the rename result back to this activity's onActivityResult.
			activity.startActivityForResult(intent, 0);
		}
	}

}
