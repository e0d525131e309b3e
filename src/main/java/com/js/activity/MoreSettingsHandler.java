/*
 * Any message, whatever its what value, ends in MoreSettingsActivity.restartApp; the message
 * content is never read.
 */
package com.js.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Restarts the app once the system initialisation has cleared the data.
 */
final class MoreSettingsHandler extends Handler {
	final MoreSettingsActivity activity;

	MoreSettingsHandler(MoreSettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.restartApp();
	}
}
