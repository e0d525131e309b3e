/*
 * Receives the result of a network search and rebuilds the network list view to match. On code 0
 * the returned WifiInfo2 list becomes the activity's networkList, which NetworkItemClickListener
 * later indexes by row, and a new adapter is bound to it. Any other code binds an empty adapter
 * first and then reports the failure. Code 3004 gets a login-timeout dialog, and every other code
 * gets the standard error text.
 */
package com.js.activity;

import android.os.Handler;
import android.os.Message;

import app.list.NetworkListAdapter;

import com.js.ac_orient.R;
import com.js.data.WifiInfo2;
import com.js.utility.ResultHelper;
import com.js.utility.ToastUtil;

/**
 * 处理返回的请求
 * 
 */
final class NetworkListMessageHandler extends Handler {

	private final TerminalNetworkListActivity activity;

	NetworkListMessageHandler(TerminalNetworkListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		final int what = msg.what;
		if (what == 0) {

			// 网络异常计数清0
			ApplicationEx.networkAnomalyCounter = 0;

			String string6 = activity.getString(R.string.search_network_success);
			ToastUtil.showToast(activity, string6);
			// A success with no payload shows only the toast and leaves the earlier list and
			// adapter in place.
			if (msg.obj != null) {
				WifiInfo2 wifiInfo2 = (WifiInfo2) msg.obj;
				activity.networkList = wifiInfo2.getWifis();
				NetworkListAdapter adapter = new NetworkListAdapter(activity,
						activity.networkList);
				activity.networkListView.setAdapter(adapter);
				activity.networkListView
						.setOnItemClickListener(activity.itemClickListener);
				activity.networkListView.setDivider(null);
				adapter.notifyDataSetChanged();
			}
		} else {


			// The adapter is given null before the error is reported, so rows from an earlier
			// search are no longer shown.
			NetworkListAdapter adapter = new NetworkListAdapter(activity, null);
			activity.networkListView.setAdapter(adapter);
			activity.networkListView
					.setOnItemClickListener(activity.itemClickListener);
			activity.networkListView.setDivider(null);
			adapter.notifyDataSetChanged();
			
			// 3004 is kept apart from the other codes: instead of the generic error text,
			// LoginActivity is passed to showMessageDialog.
			if (what == 3004) {
				String message_title = activity.getString(R.string.prompt);
				String message_search = activity.getString(R.string.exit_login_timeout);
				ApplicationEx.getInstance().showMessageDialog(activity,
						message_title, message_search, true, LoginActivity.class);
			} else {
				ResultHelper.showError(activity, what);
			}
		}
	}
}
