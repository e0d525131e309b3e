/*
 * Positive-button handler for the Wi-Fi password dialog. It holds the chosen network's wifi_param,
 * name, quality and security values, captured when the dialog was built. On click it reads the
 * typed password, closes the dialog, and asks the activity's isPasswordValid to check the password
 * for that network. Only if the check passes does it start the connect request, with a progress
 * dialog, and the reply goes to the activity's resultHandler.
 */
package com.js.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.js.ac_orient.R;
import com.js.utility.ApiHelper;

final class NetworkPasswordDialogListener implements
		android.content.DialogInterface.OnClickListener {
	final TerminalNetworkListActivity activity;
	private final EditText passwordEditText;
	private final String wifiParam;
	private final String name;
	private final String quality;
	private final String security;

	NetworkPasswordDialogListener(
			TerminalNetworkListActivity singleFragmentActivity,
			EditText passwordEditText2, String wifiParam2, String name2,
			String quality2, String security2) {
		passwordEditText = passwordEditText2;
		activity = singleFragmentActivity;
		wifiParam = wifiParam2;
		name = name2;
		quality = quality2;
		security = security2;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

		String password = passwordEditText.getText().toString();
		dialog.dismiss();
		String message_title = activity
				.getString(R.string.prompt);
		String message_connectting = activity
				.getString(R.string.execution_instruction);

		// With a rejected password the dialog is already closed, and neither a request nor a
		// progress dialog is started.
		if ((activity).isPasswordValid(wifiParam, password)) {

			ProgressDialog pd = ProgressDialog
					.show(activity, message_title, message_connectting);

			ApiHelper.startTask(activity.resultHandler, pd,
					activity.remoteAddress, activity.remotePort, activity.serialNumber,
					name, quality, security, wifiParam, password);

		}

	}
}
