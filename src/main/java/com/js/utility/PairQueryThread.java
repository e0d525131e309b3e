/*
 * Runs a password change off the UI thread. It URI-encodes the two strings and loads ApiHelper
 * settings. It then passes them, with ApiHelper.userId and username, to
 * ApplianceRequests.changePassword and sends the code from getResultCode through ResultHelper. An
 * exception sends -1, and the dialog is always dismissed.
 */
package com.js.utility;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

/**
 * 密码修改查询类
 */
final class PairQueryThread extends Thread {

	private final Context context;

	private final String key;
	private final String value;
	private final Handler handler;
	private final ProgressDialog progressDialog;

	PairQueryThread(
		ProgressDialog progressDialog,
		String key,
		String value,
		Context context,
		Handler handler) {
		super();
		this.progressDialog = progressDialog;
		this.key = key;
		this.value = value;
		this.context = context;
		this.handler = handler;
	}

	@Override
	public final void run() {
		try {
			// Uri.encode escapes reserved characters, so "a&b" becomes "a%26b".
			final String oldPass = Uri.encode(key);
			final String newPass = Uri.encode(value);

			// Must come before the call below, which reads ApiHelper.userId and username.
			ApiHelper.loadPreferences(context);
			int returnCode = ApiHelper.getResultCode(ApplianceRequests.changePassword(
				context,
				oldPass,
				newPass,
				ApiHelper.userId,
				ApiHelper.username));

			ResultHelper.sendEmptyMessage(handler, returnCode);
		} catch (Exception ex) {
			Message msg = handler.obtainMessage(-1, null);
			handler.sendMessage(msg);
		} finally {
			progressDialog.dismiss();
		}
	}
}
