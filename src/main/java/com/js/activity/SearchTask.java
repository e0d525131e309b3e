/*
 * A TimerTask that runs off the main thread. It reaches the UI only through connectHandler,
 * passing the updated round count as msg.what.
 */
package com.js.activity;

import java.util.TimerTask;

/**
 * Runs every 2 s while the phone joins the terminal's set-up network. It counts the round and has
 * connectHandler check the connection on the main thread.
 */
final class SearchTask extends TimerTask {

	private final NewTerminalSetActivity activity;

	SearchTask(NewTerminalSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.searchCount++;
		activity.connectHandler.sendEmptyMessage(activity.searchCount);
	}
}
