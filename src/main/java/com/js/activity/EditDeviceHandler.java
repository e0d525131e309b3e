package com.js.activity;

import android.os.Handler;
import android.os.Message;

import app.list.VListAdapter;

import com.js.ac_orient.R;
import com.js.utility.ResultHelper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Set the message handler to deal with device list response messages. It will display the device
 * list after the server's response. In case of an error, the error message is shown.
 * 
 */
final class EditDeviceHandler extends Handler {

	/** parent activity of this handler */
	final EditDeviceActivity	activity;

	/**
	 * The constructor, used to create the handler instance, which is meant to be kept as
	 * instance field of the parent activity to facilitate easy access.
	 * 
	 * @param activity       the parent activity of this handler.
	 */
	EditDeviceHandler (EditDeviceActivity activity) {
		// The no-argument super() binds this handler to the looper of the constructing thread.
		// Create it on the UI thread, because handleMessage rebinds the list view.
		super();
		this.activity = activity;
	}

	/**
	 * Used to update the list view control contained in the UI when receiving the server's reply.
	 * 
	 * @param msg            the object message that was received
	 */
	@Override
	public final void handleMessage (Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
			case 0:
				ApplicationEx.networkAnomalyCounter = 0; // response success, so clear counter
				// bind the device data to the device list for display
				ArrayList<HashMap<String, Object>> devList = activity.buildDeviceList();
				// The rows come from activity.buildDeviceList(), not from msg.obj. A new adapter
				// replaces any previous rows.
				VListAdapter adapter = new VListAdapter(activity, devList, 2);
				activity.listView.setAdapter(adapter);
				activity.listView.setOnItemClickListener(activity.itemClickListener);
				activity.listView.setOnScrollListener(activity);
				activity.listView.setDivider(null);
				adapter.notifyDataSetChanged();
			break;
			case 5003: // return to the login activity
				// Here 5003 goes straight to login without showing an error, unlike
				// DeviceListHandler, which shows the error and then finishes.
				ApplicationEx.getInstance().startActivityClearTop(activity, LoginActivity.class);
			break;
			case 3004:// exit (login timeout needs re-login)
				ApplicationEx.getInstance().showMessageDialog(
				    activity, activity.getString(R.string.prompt),
				    activity.getString(R.string.exit_login_timeout), true, LoginActivity.class
				);
			break;
			default:
				// Any code other than 0, 5003 or 3004 shows an error but keeps the current list.
				ResultHelper.showError(activity, msg.what);
			break;
		}

	}

}
