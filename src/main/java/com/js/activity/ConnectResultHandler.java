/*
 * Each message triggers one check that uses serialNo, wifiHelper and searchCount on
 * NewTerminalSetActivity. The handler only reads searchCount and never raises it itself.
 */
package com.js.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Checks whether the phone is on the terminal's set-up network. Once it is, the search stops and
 * the terminal's network list opens. After 15 rounds (30 s) without it, the search stops and the
 * terminal's password is asked for again. Nothing is done once the screen is closing.
 */
final class ConnectResultHandler extends Handler {

	private final NewTerminalSetActivity activity;

	ConnectResultHandler(NewTerminalSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (activity.isFinishing()) {
			return;
		}
		String targetSsid = activity.wifiHelper.findHomeSsid(activity.serialNo);
		// A null SSID from findHomeSsid counts as not connected, so only the round limit can end
		// the search in that case.
		if (targetSsid != null && NewTerminalSetActivity.isTargetNetwork(activity, targetSsid)) {
			// The timer is cancelled first, so that no further rounds reach a screen that is
			// moving on.
			activity.cancelSearchTimer();
			activity.launchActivity(activity, TerminalNetworkListActivity.class);
		} else if (activity.searchCount >= 15) {
			activity.cancelSearchTimer();
			activity.showEnterPasswordDialog();
		}
	}
}
