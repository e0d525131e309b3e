/*
 * Handles NewTerminalSetActivity's Wi-Fi events on the thread that built the handler. Any code
 * other than -1 and 2 is ignored.
 */
package com.js.activity;

import android.os.Handler;
import android.os.Message;

import com.js.ac_orient.R;
import com.js.utility.ToastUtil;

/**
 * Wi-Fi events from the set-up screen's receiver: -1 when Wi-Fi is turned off, which ends the
 * set-up, and 2 when the phone has joined a network, which is checked at once.
 */
final class ScanResultHandler extends Handler {

	private final NewTerminalSetActivity activity;

	ScanResultHandler(NewTerminalSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == -1) {
			// The search timer is cancelled before finish is called, so no further SearchTask
			// rounds are scheduled from this screen.
			activity.cancelSearchTimer();
			ToastUtil.showToast(activity, R.string.did_not_detect_a_network);
			activity.finish();
		} else if (msg.what == 2) {
			// Hands the connected case to the same connectHandler that SearchTask posts its rounds
			// to.
			activity.connectHandler.sendEmptyMessage(2);
		}
	}
}
