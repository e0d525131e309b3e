/*
 * Logs the user out when the MoreSettingsActivity confirm dialog is accepted.
 */
package com.js.activity;

import android.content.DialogInterface;

/**
 * 注销确认: forgets the logged-in user and goes to the login screen.
 */
final class UnregisterConfirmListener implements DialogInterface.OnClickListener {
	final MoreSettingsActivity activity;

	UnregisterConfirmListener(MoreSettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Only UserId and CookieStore are removed; other keys such as username and password stay
		// stored. commit writes them before the login screen opens.
		activity.getSharedPreferences(activity.getPackageName(), 0).edit()
				.remove("UserId").remove("CookieStore").commit();
		ApplicationEx.startActivityClearTop(activity, LoginActivity.class);
	}
}
