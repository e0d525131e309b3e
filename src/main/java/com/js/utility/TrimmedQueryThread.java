/*
 * Sends a code-modify request built from the trimmed, encoded keyword for the given userId on a
 * worker thread. In familyMode the request goes through NetworkUtils, and ResponseHandler reads
 * the code from the reply. Otherwise it is posted over HTTP, and a zero code is replaced by
 * getDeviceTimeValue. The result goes to the handler through ResultHelper; an exception sends -1,
 * and the dialog is always dismissed.
 */
package com.js.utility;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.js.data.ParamsText;
import com.js.http.HttpRequests;

final class TrimmedQueryThread extends Thread {

	private final Context context;

	private final String keyword;
	/**
	 * Separate from ApiHelper.userId. Both are used when the service URL is built below.
	 */
	private final String userId;
	private final Handler handler;
	private final ProgressDialog progressDialog;

	TrimmedQueryThread(
		ProgressDialog progressDialog,
		Context context,
		String keyword,
		String userId,
		Handler handler) {
		super();
		this.progressDialog = progressDialog;
		this.context = context;
		this.keyword = keyword;
		this.userId = userId;
		this.handler = handler;
	}

	@Override
	public final void run() {
		try {
			int returnCode;

			ApiHelper.loadPreferences(context);

			// Trims first, then encodes. For example, "  12 34 " becomes "12 34" and then
			// "12%2034". A null keyword throws here and is reported as -1.
			final String code = Uri.encode(keyword.trim());

			if (ApiHelper.familyMode) {
				String url = ApplianceRequests.buildCodeModify(
					ApiHelper.serialNumber,
					userId,
					userId,
					code,
					"1");

				String serverResult = NetworkUtils.sendAndReceive(
					19,
					ApiHelper.remoteAddress,
					ApiHelper.remotePort,
					ApiHelper.serialNumber,
					url);

				returnCode = ResponseHandler.parseResultCode(serverResult);

			} else {
				// The service URL takes ApiHelper.userId first and this thread's userId third. The
				// request body passes the field twice.
				ParamsText result = HttpRequests.controlAirConditioner(
					context,
					ApplianceRequests.buildServiceUrl(
						ApiHelper.userId,
						ApiHelper.serialNumber,
						userId),
					ApplianceRequests.buildCodeModify(
						ApiHelper.serialNumber,
						userId,
						userId,
						code,
						"1"));

				returnCode = ApiHelper.getResultCode(result);
				// Only a zero code is replaced, so an HTTP-level failure code reaches the handler
				// as is.
				if (returnCode == 0) {
					int deviceTimeValue = ApiHelper.getDeviceTimeValue(result);

					returnCode = deviceTimeValue;
				}
			}

			ResultHelper.sendEmptyMessage(handler, returnCode);
		} catch (Exception ex) {
			Message msg = handler.obtainMessage(-1, null);
			handler.sendMessage(msg);
		} finally {
			progressDialog.dismiss();
		}
	}
}
