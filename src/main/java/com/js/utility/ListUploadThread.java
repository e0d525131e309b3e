/*
 * Sends the list passed in, for the given account, to the device on a worker thread and reports a
 * result code to the handler. It first loads ApiHelper settings from the context. When familyMode
 * is set, it sends the request text from ApplianceRequests.setWeekTiming through
 * NetworkUtils.sendAndReceive. Otherwise it posts the same text to a service URL with
 * HttpRequests.controlAirConditioner. Any exception is reported as -1, and the progress dialog is
 * dismissed on every path.
 */
package com.js.utility;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.js.data.ParamsText;
import com.js.http.HttpRequests;

import java.util.List;

/**
 * 定时列表上传线程类
 */
final class ListUploadThread extends Thread {

	private final Context context;

	private final String account;
	private final List list;
	private final Handler handler;
	private final ProgressDialog progressDialog;

	/**
	 * 定时列表上传线程初始化
	 */
	ListUploadThread(
		ProgressDialog progressDialog,
		Context context,
		String account,
		List list,
		Handler handler) {
		super();
		this.progressDialog = progressDialog;
		this.context = context;
		this.account = account;
		this.list = list;
		this.handler = handler;
	}

	@Override
	public final void run() {
		try {
			int returnCode;

			// Must run before the branch, because familyMode, serialNumber, remoteAddress,
			// remotePort and userId are all read from ApiHelper afterwards.
			ApiHelper.loadPreferences(context);
			if (ApiHelper.familyMode) {
				String url = ApplianceRequests.setWeekTiming(
					ApiHelper.serialNumber,
					account,
					list);

				String serverResult = NetworkUtils.sendAndReceive(
					19,
					ApiHelper.remoteAddress,
					ApiHelper.remotePort,
					ApiHelper.serialNumber,
					url);
				returnCode = ResponseHandler.parseResultCode(serverResult);
			} else {
				ParamsText result = HttpRequests.controlAirConditioner(
					context,
					ApplianceRequests.buildServiceUrl(
						ApiHelper.userId,
						ApiHelper.serialNumber,
						account),
					ApplianceRequests.setWeekTiming(
						ApiHelper.serialNumber,
						account,
						list));

				returnCode = ApiHelper.getResultCode(result);
				// A zero result code from the HTTP call is replaced by the value from
				// getDeviceTimeValue, so that second value decides the final outcome; a nonzero
				// code passes through unchanged.
				if (returnCode == 0) {
					int deviceTimeValue = ApiHelper.getDeviceTimeValue(result);

					returnCode = deviceTimeValue;
				}
			}

			ResultHelper.sendEmptyMessage(handler, returnCode);
		} catch (Exception ex) {
			// what is -1 with no object for every kind of failure, including parse errors; the
			// handler must not be null here.
			Message msg = handler.obtainMessage(-1, null);
			handler.sendMessage(msg);
		} finally {
			// Runs after success or failure; the dialog must be non-null in this class.
			progressDialog.dismiss();
		}
	}
}
