/*
 * Sets a device's clock from a date string and a time string on a worker thread. It cuts both
 * strings into six fields by fixed positions and URI-encodes each field. It then sends
 * ApplianceRequests.setDevTime either through NetworkUtils in familyMode or over HTTP to a service
 * URL. The reply is parsed into a DevTimeInfo, and that object is sent to the handler along with
 * the code. The handler and the dialog may both be null.
 */
package com.js.utility;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.js.data.DevTimeInfo;
import com.js.data.ParamsText;
import com.js.http.HttpRequests;
import com.js.http.XmlParser;

/**
 * 设备时间同步线程类
 */
final class TimeSyncThread extends Thread {

	private final Context context;

	private final String dateValue;
	private final String timeValue;
	private final String deviceCode;
	private final Handler handler;
	private final ProgressDialog progressDialog;

	/**
	 * progressDialog may be null here. handler is checked for null before each message is sent.
	 */
	TimeSyncThread(
		ProgressDialog progressDialog,
		String dateValue,
		String timeValue,
		Context context,
		String deviceCode,
		Handler handler) {
		super();
		this.progressDialog = progressDialog;
		this.dateValue = dateValue;
		this.timeValue = timeValue;
		this.context = context;
		this.deviceCode = deviceCode;
		this.handler = handler;
	}

	@Override
	public final void run() {
		try {
			DevTimeInfo devTime;
			int returnCode;

			// Fixed offsets expect the date laid out as yyyy?MM?dd and the time as HH?mm?ss, where
			// ? is any single separator. A date shorter than 10 characters or a time shorter than
			// 8 throws StringIndexOutOfBoundsException, which is reported as -1.
			String year = dateValue.substring(0, 4);
			String month = dateValue.substring(5, 7);
			String day = dateValue.substring(8, 10);
			String hour = timeValue.substring(0, 2);
			String minute = timeValue.substring(3, 5);
			String second = timeValue.substring(6, 8);

			year = Uri.encode(year);
			month = Uri.encode(month);
			day = Uri.encode(day);
			hour = Uri.encode(hour);
			minute = Uri.encode(minute);
			second = Uri.encode(second);

			ApiHelper.loadPreferences(context);
			if (ApiHelper.familyMode) {
				String url = ApplianceRequests.setDevTime(
					ApiHelper.serialNumber,
					deviceCode,
					year,
					month,
					day,
					hour,
					minute,
					second);

				String serverResult = NetworkUtils.sendAndReceive(
					19,
					ApiHelper.remoteAddress,
					ApiHelper.remotePort,
					ApiHelper.serialNumber,
					url);
				// In familyMode the reply is always parsed, and the code comes from the parsed
				// object rather than from a separate result field.
				devTime = XmlParser.parseDevTimeInfo(serverResult);
				returnCode = ApiHelper.parseDeviceTimeResult(devTime);
			} else {
				String requestUrl = ApplianceRequests.buildServiceUrl(
					ApiHelper.userId,
					ApiHelper.serialNumber,
					deviceCode);
				Log.i("设备时间设置", requestUrl);

				ParamsText result = HttpRequests.controlAirConditioner(
					context,
					requestUrl,
					ApplianceRequests.setDevTime(
						ApiHelper.serialNumber,
						deviceCode,
						year,
						month,
						day,
						hour,
						minute,
						second));

				// The reply is parsed only when the code is 0 and the text is not blank. A zero
				// code with blank text stays 0 and sends a null object.
				returnCode = ApiHelper.getResultCode(result);
				if (returnCode == 0) {
					String serverResult = result.getText();
					if (serverResult != null && serverResult.trim().length() > 0) {
						devTime = XmlParser.parseDevTimeInfo(serverResult);
						returnCode = ApiHelper.parseDeviceTimeResult(devTime);
					} else {
						devTime = null;
					}
				} else {
					devTime = null;
				}
			}

			if (handler != null) {
				// Unlike the other threads, the message carries the parsed DevTimeInfo as obj,
				// with the code as what.
				Message msg = handler.obtainMessage(returnCode, devTime);
				handler.sendMessage(msg);
			}
		} catch (Exception ex) {
			if (handler != null) {
				Message msg = handler.obtainMessage(-1, null);
				handler.sendMessage(msg);
			}
		} finally {
			// The null check allows callers to run this without a dialog.
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
		}
	}
}
