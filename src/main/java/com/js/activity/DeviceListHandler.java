package com.js.activity;

import android.os.Handler;
import android.os.Message;

import app.list.VListAdapter;

import com.js.ac_orient.R;
import com.js.utility.ResultHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Set the message handler to deal with device list response messages from remote server. It will
 * display all of our devices in a list after server's response, with the user being able to click
 * any selected one for future operations. In case of failure, the error message is shown. If the
 * login has timed out, the user is sent back to the login activity.
 * 
 */
final class DeviceListHandler extends Handler {

	/** parent activity of this handler */
	final DeviceListActivity	activity;

	/**
	 * The constructor, used to create the handler instance, which is meant to be kept as instance
	 * field of the parent activity to facilitate easy access.
	 * 
	 * @param activity       the parent activity of this handler.
	 */
	DeviceListHandler (DeviceListActivity activity) {
		// The no-argument super() binds this handler to the looper of the constructing thread.
		// Create it on the UI thread, because handleMessage sets the list adapter.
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
				ApplicationEx extWorker = ApplicationEx.getInstance();
				// The rows come from ApplicationEx rather than from msg.obj, so whatever payload
				// the reply carries is not read here.
				ArrayList<HashMap<String, Object>> devList = extWorker
				    .loadAvailableAppliances(activity);
				VListAdapter adapter = new VListAdapter(activity, devList, 1);
				activity.listView.setAdapter(adapter);
				activity.listView.setOnItemClickListener(activity.itemClickListener);
				activity.listView.setOnScrollListener(activity);
				activity.listView.setDivider(null);
				adapter.notifyDataSetChanged();

				// clear the saved data of each listed device
				if (devList != null && devList.size() > 0) {
					for (int i = 0; i < devList.size(); i++) {
						Map<String, Object> currDevice = devList.get(i);
						// Each row's CHANNELID is the key passed to clearPreferencesFor.
						String channelId = (String) currDevice.get("CHANNELID");
						extWorker.clearPreferencesFor(activity, channelId);
					}
				}
			break;
			// Unlike the default case, 5003 shows the error and then closes this screen.
			case 5003:
				ResultHelper.showError(activity, msg.what);
				activity.finish();
			break;
			case 3004:// exit (login timeout needs re-login)
				ApplicationEx.getInstance().showMessageDialog(
				    activity, activity.getString(R.string.prompt),
				    activity.getString(R.string.exit_login_timeout), true, LoginActivity.class
				);
			break;
			default:
				ResultHelper.showError(activity, msg.what);
			break;
		}

	}

}
