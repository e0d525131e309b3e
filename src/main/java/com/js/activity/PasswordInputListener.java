/*
 * Takes the password typed into the dialog's EditText and chooses the next step from a fresh
 * search for the set-up network.
 */
package com.js.activity;

import android.content.DialogInterface;
import android.widget.EditText;

/**
 * Confirm in the terminal password dialog: the entered password is kept, and the terminal's
 * set-up network is looked for again and joined with it.
 */
final class PasswordInputListener implements DialogInterface.OnClickListener {

	private final NewTerminalSetActivity activity;
	private final EditText passwordEdit;

	PasswordInputListener(NewTerminalSetActivity activity, EditText passwordEdit) {
		this.activity = activity;
		this.passwordEdit = passwordEdit;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Stored before the search, so the password is kept whether the network is joined or the
		// prompt is shown again.
		activity.password = passwordEdit.getText().toString();
		String targetSsid = activity.wifiHelper.findHomeSsid(activity.serialNo);
		// When no SSID is found, the prompt is shown again instead of connecting, and the user can
		// retry from there.
		if (targetSsid == null) {
			activity.showPasswordDialog(activity);
		} else {
			activity.connectWifi(targetSsid);
		}
	}
}
