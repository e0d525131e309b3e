/*
 * Runs a device registration request off the calling thread and reports its outcome to a Handler.
 * run percent-encodes the three stored inputs, passes them to ApplianceRequests.registerDevice,
 * reduces the response to a code with ApiHelper.getResultCode and posts that code through
 * ResultHelper. Any exception is reported as what -1 instead, and the progress dialog is dismissed
 * on every path.
 */
package com.js.utility;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.js.data.ResponseResult;

final class CodeRequestThread extends Thread {
	private final ProgressDialog progressDialog;
	private final String inputOne;
	private final String inputTwo;
	private final String inputThree;
	private final Context context;
	private final Handler handler;
	
	CodeRequestThread(ProgressDialog progressDialog, String inputOne, String inputTwo, String inputThree,
			Context context, Handler handler) {
		super();
		this.progressDialog = progressDialog;
		this.inputOne = inputOne;
		this.inputTwo = inputTwo;
		this.inputThree = inputThree;
		this.context = context;
		this.handler = handler;
	}

	@Override
	public final void run() {
		try {
			// Encoding here means spaces and reserved characters such as & reach registerDevice
			// already escaped.
			String encodedOne = Uri.encode(this.inputOne);
			String encodedTwo = Uri.encode(this.inputTwo);
			String encodedThree = Uri.encode(this.inputThree);
			ResponseResult responseInfo = ApplianceRequests.registerDevice(context, encodedOne, encodedTwo, encodedThree, false);
			int resultCode = ApiHelper.getResultCode(responseInfo);
			ResultHelper.sendEmptyMessage(handler, resultCode);
		} catch (Exception e) {
			// A what of -1 with a null object is the failure signal, so the receiver learns that
			// the request failed but not the cause.
			Message msg = handler.obtainMessage(-1, null);
			handler.sendMessage(msg);
		} finally {
			progressDialog.dismiss();
		}
	}
}
