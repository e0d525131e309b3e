/*
 * Receives the outcome of a runtime query on the thread that created it, with the code in msg.what
 * and, on success, a RunTimeReport in msg.obj. Success rebuilds the activity's list from the
 * report, code 3004 raises the login-timeout dialog, and every other code goes to
 * ResultHelper.showError.
 */
package com.js.activity;

import android.os.Handler;
import android.os.Message;

import app.list.VListAdapter;

import com.js.ac_orient.R;
import com.js.data.RunTimeReport;
import com.js.utility.ResultHelper;
import com.js.utility.ToastUtil;

import java.util.ArrayList;

/**
 * Shows the RunTimeReport of the query's reply in the list of RuntimeActivity; on an error, the error message.
 */
final class RuntimeResultHandler extends Handler {

	/** parent activity of this handler */
	final RuntimeActivity	activity;

	RuntimeResultHandler (RuntimeActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage (Message msg) {
		super.handleMessage(msg);

		// msg.what carries the result code: 0 is success, 3004 is a login timeout.
		switch (msg.what) {
			case 0:
				// A successful reply resets the app-wide network anomaly counter to 0.
				ApplicationEx.networkAnomalyCounter = 0;
				ToastUtil.showToast(activity, activity.getString(R.string.query_runtime_success));
				// A success that carries no report only shows the toast and leaves the current
				// list as it was.
				if (msg.obj != null) {
					ArrayList items = activity.buildRuntimeItems((RunTimeReport) msg.obj);
					// A new adapter replaces any earlier one, so a refresh shows only the latest
					// report; setDivider(null) removes the lines between rows.
					VListAdapter adapter = new VListAdapter(activity, items, 7);
					activity.queryList.setAdapter(adapter);
					activity.queryList.setOnItemClickListener(activity.itemClickListener);
					activity.queryList.setOnScrollListener(activity);
					activity.queryList.setDivider(null);
					adapter.notifyDataSetChanged();
				}
			break;
			case 3004:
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
