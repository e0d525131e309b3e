package com.js.activity;

import android.os.Handler;
import android.os.Message;

import app.list.VListAdapter;

import com.js.ac_orient.R;
import com.js.data.CompressorStatus;
import com.js.utility.ResultHelper;
import com.js.utility.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Set the message handler to deal with query devstatus-2 status response messages. It will update
 * the list view control contained in the UI after processing the response messages. In case of an
 * error, the error message is shown.
 * 
 */
final class DevStatus2Handler extends Handler {

	/** parent activity of this handler */
	final DevStatus2Activity	activity;

	/**
	 * The constructor, used to create the handler instance, which is meant to be kept as
	 * instance field of the parent activity to facilitate easy access.
	 * 
	 * @param activity       the parent activity of this handler.
	 */
	DevStatus2Handler (DevStatus2Activity activity) {
		// The no-argument super() binds this handler to the looper of the constructing thread.
		// Create it on the UI thread, because handleMessage updates the list view.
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

		// msg.what carries the result code. 0 is success, 3004 is a login timeout, and any other
		// value is passed to ResultHelper.
		switch (msg.what) {
			case 0:
				ApplicationEx.networkAnomalyCounter = 0; // response success, so clear counter
				ToastUtil.showToast(
				    activity, activity.getString(R.string.query_devstatus_2_success)
				);

				// bind the device status data to the list for display
				if (msg.obj != null) {
					// On success, obj must be a CompressorStatus, or the cast throws. A null obj
					// still shows the success toast but leaves the current rows untouched.
					CompressorStatus report = (CompressorStatus) msg.obj;
					ArrayList<HashMap<String, Object>> stateList = activity.buildStateList(report);
					// A new adapter per reply means a refresh replaces the rows instead of adding
					// to them.
					VListAdapter adapter = new VListAdapter(activity, stateList, 7);
					activity.listView.setAdapter(adapter);
					// Re-setting these listeners on each reply replaces the previous ones rather
					// than stacking them.
					activity.listView.setOnItemClickListener(activity.itemClickListener);
					activity.listView.setOnScrollListener(activity);
					activity.listView.setDivider(null);
					adapter.notifyDataSetChanged();
				}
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
