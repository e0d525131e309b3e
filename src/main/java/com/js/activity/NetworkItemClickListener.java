/*
 * Handles a tap on one row of the terminal's Wi-Fi network list by reading that row's map from the
 * activity's networkList, which NetworkListMessageHandler fills. An open network, with security
 * "NONE", is connected at once: a progress dialog is shown and ApiHelper.startTask is called with
 * an empty password, and the reply goes to the activity's resultHandler. Any other security type
 * first opens the activity's password dialog with the row's values.
 */
package com.js.activity;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.AdapterView;

import com.js.ac_orient.R;
import com.js.utility.ApiHelper;

/**
 * ListView item点击事件监听
 * 
 */
final class NetworkItemClickListener implements AdapterView.OnItemClickListener {

	private final TerminalNetworkListActivity activity;

	NetworkItemClickListener(TerminalNetworkListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView arg0, View arg1, int arg2,
			long arg3) {
		System.out.println(activity.getString(R.string.current_value) + arg2);
		// Position arg2 indexes networkList. A null or empty list, or a position past its end,
		// does nothing; for example, a list of size 3 accepts positions 0 to 2.
		if (activity.networkList != null && activity.networkList.size() != 0) {
			if (activity.networkList.size() > arg2) {
				String wifiParam = activity.networkList.get(arg2).get(
						"wifi_param");
				String essid = activity.networkList.get(arg2).get("name");
				String rssi = activity.networkList.get(arg2).get("quality");
				String type = activity.networkList.get(arg2).get("security");
				if ("NONE".equals(type)) {
					String message_title = activity.getString(R.string.prompt);
					String message_connectting = activity.getString(R.string.execution_instruction);
					ProgressDialog pd = ProgressDialog.show(activity,
							message_title, message_connectting);
					ApiHelper.startTask(activity.resultHandler,
                            pd, activity.remoteAddress,
                            activity.remotePort, activity.serialNumber,
                            wifiParam, essid, rssi, type, "");
				} else {
					TerminalNetworkListActivity.showPasswordDialog(activity, wifiParam, essid,
							rssi, type);
				}
			}
		}
	}
}
