/*
 * Updates the terminal list screen whenever a refresh result arrives. It always releases the
 * refresh button and rewrites the SSID label from the current Wi-Fi connection, then redraws the
 * list according to msg.what. Code 0 rebuilds the rows from the saved terminal list, keeping only
 * NAME and SERIAL for the adapter. Codes -1 and -2 show an empty list, -3 changes nothing, and
 * other codes only report an error. Each path that builds a new VListAdapter also reattaches the
 * item click listener, the scroll listener and the divider setting.
 */
package com.js.activity;

import android.os.Handler;
import android.os.Message;

import app.list.VListAdapter;

import com.js.ac_orient.R;
import com.js.utility.NetworkUtils;
import com.js.utility.ResultHelper;

import java.util.ArrayList;
import java.util.HashMap;

final class TerminalListRefreshHandler extends Handler {

	private final TerminalListActivity activity;

	TerminalListRefreshHandler(TerminalListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.rightButton.setPressed(false);
		String ssid = NetworkUtils.getWifiSsid(activity);
		if (ssid != null) {

			// An SSID that contains Unknown, unknown, 0x or 0X is shown as no connection.
			if (ssid.contains("Unknown") || ssid.contains("unknown")
					|| ssid.contains("0x") || ssid.contains("0X")) {
				activity.ssidText.setText(activity.getString(R.string.no_current_network_connection));
			} else {
				// 去除开头及结尾的引号
				if ("\"".equals(ssid.substring(0, 1))) {
					ssid = ssid.substring(1, ssid.length() - 1);
				}
				ssid = activity.getString(R.string.network) + ": " + ssid;
				activity.ssidText.setText(ssid);
			}
		} else {
            activity.ssidText.setText(activity.getString(R.string.no_current_network_connection));
		}

		final int result = msg.what;

		if (result == 0) {

			// 网络异常计数清0
			ApplicationEx.networkAnomalyCounter = 0;

			ArrayList<HashMap<String, String>> list = null;
			ApplicationEx.getInstance();
			ArrayList<HashMap<String, String>> terminalList = ApplicationEx
					.loadTerminalList(activity);
			// With no saved terminals, list stays null and the adapter is given null, the same as
			// on the -1 and -2 paths.
			if (terminalList != null && terminalList.size() > 0) {
				list = new ArrayList<HashMap<String, String>>();
				for (int i = 0; i < terminalList.size(); i++) {
					HashMap<String, String> item = new HashMap<String, String>();
					String serialNo = terminalList.get(i).get("SERIAL");
					String name = terminalList.get(i).get("NAME");
					item.put("NAME", name);
					item.put("SERIAL", serialNo);
					list.add(item);
				}
			}
			VListAdapter adapter = new VListAdapter(activity, list, 0);
			activity.terminalListView.setAdapter(adapter);
			activity.terminalListView
					.setOnItemClickListener(activity.itemClickListener);
			activity.terminalListView.setOnScrollListener(activity);
			activity.terminalListView.setDivider(null);
			adapter.notifyDataSetChanged();

		} else if (result == -1) {

			VListAdapter adapter = new VListAdapter(activity, null, 0);
			activity.terminalListView.setAdapter(adapter);
			activity.terminalListView
					.setOnItemClickListener(activity.itemClickListener);
			activity.terminalListView.setOnScrollListener(activity);
			activity.terminalListView.setDivider(null);
			adapter.notifyDataSetChanged();

			// Of the two codes that clear the list, only -1 also shows an error; -2 clears it
			// without a message.
			ResultHelper.showError(activity, result);

		} else if (result == -2) {

			VListAdapter adapter = new VListAdapter(activity, null, 0);
			activity.terminalListView.setAdapter(adapter);
			activity.terminalListView
					.setOnItemClickListener(activity.itemClickListener);
			activity.terminalListView.setOnScrollListener(activity);
			activity.terminalListView.setDivider(null);
			adapter.notifyDataSetChanged();
		} else if (result == -3) {
			// 该结果不做提示
		} else {
			// Other codes show their error but leave the current rows and listeners as they were.
			ResultHelper.showError(activity, result);
		}
	}

}
