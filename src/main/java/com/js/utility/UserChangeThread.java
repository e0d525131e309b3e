/*
 * Sends a user-change request on a worker thread. p1 and p2 are URI-encoded and passed with
 * ApiHelper.userId, infoName and infoValue to ApplianceRequests.changeUser. The code from
 * getResultCode is sent through ResultHelper. An exception sends -1, and the dialog is always
 * dismissed.
 */
package com.js.utility;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

final class UserChangeThread extends Thread {

	private final Context context;

	private final String p1;
	private final String p2;
	private final String infoName;
	private final String infoValue;
	private final Handler handler;
	private final ProgressDialog progressDialog;

	UserChangeThread(
		ProgressDialog progressDialog,
		String p1,
		String p2,
		Context context,
		String infoName,
		String infoValue,
		Handler handler) {
		super();
		this.progressDialog = progressDialog;
		this.p1 = p1;
		this.p2 = p2;
		this.context = context;
		this.infoName = infoName;
		this.infoValue = infoValue;
		this.handler = handler;
	}

	@Override
	public final void run() {
		try {
			// Only p1 and p2 are encoded; infoName and infoValue are passed as given.
			final String username = Uri.encode(p1);
			final String password = Uri.encode(p2);

			// Loads ApiHelper.userId before it is read in the call below.
			ApiHelper.loadPreferences(context);
			int returnCode = ApiHelper.getResultCode(ApplianceRequests.changeUser(
				context,
				username,
				password,
				ApiHelper.userId,
				infoName,
				infoValue));

			ResultHelper.sendEmptyMessage(handler, returnCode);
		} catch (Exception ex) {
			Message msg = handler.obtainMessage(-1, null);
			handler.sendMessage(msg);
		} finally {
			progressDialog.dismiss();
		}
	}
}
