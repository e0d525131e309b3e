/*
 * Fetches a device's time information in the background and hands the Handler a message whose what
 * is a result code and whose obj is a DevTimeInfo. run first reloads ApiHelper preferences,
 * because the branch choice and the serial number, address, port and user id come from ApiHelper
 * static fields. In family mode the query goes through NetworkUtils.sendAndReceive and is parsed
 * at once. Otherwise it is sent over HTTP and parsed only on success. Exceptions become what -1,
 * and the dialog is always dismissed.
 */
package com.js.utility;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.js.data.DevTimeInfo;
import com.js.data.ParamsText;
import com.js.http.HttpRequests;
import com.js.http.XmlParser;

final class DeviceTimeThread extends Thread {
	private final ProgressDialog progressDialog;
	private final Context context;
	private final String deviceId;
	private final Handler handler;
	
	DeviceTimeThread(ProgressDialog progressDialog, Context context,
			String deviceId, Handler handler) {
		super();
		this.progressDialog = progressDialog;
		this.context = context;
		this.deviceId = deviceId;
		this.handler = handler;
	}

	@Override
	public final void run() {
		try {
			DevTimeInfo devTimeInfo = null;
			int returnCode;
			// Must run before familyMode and the other ApiHelper fields below are read, so that
			// they hold the stored preferences.
			ApiHelper.loadPreferences(context);
			if (ApiHelper.familyMode) {
				String deviceStatusCommand = ApplianceRequests.buildDevTimeQuery(ApiHelper.serialNumber,
						deviceId);
				String response = NetworkUtils.sendAndReceive(19,
						ApiHelper.remoteAddress,
						ApiHelper.remotePort, ApiHelper.serialNumber,
						deviceStatusCommand);
				devTimeInfo = XmlParser.parseDevTimeInfo(response);
				returnCode = ApiHelper.parseDeviceTimeResult(devTimeInfo);
			} else {
				String httpUrl = ApplianceRequests.buildServiceUrl(ApiHelper.userId,
						ApiHelper.serialNumber, deviceId);
				Log.i("设备时间查询", httpUrl);
				String request = ApplianceRequests.buildDevTimeQuery(ApiHelper.serialNumber, deviceId);
				ParamsText paramsText = HttpRequests.controlAirConditioner(context,
						httpUrl, request);
				returnCode = ApiHelper.getResultCode(paramsText);
				// The body is parsed only when the HTTP step returned 0 and the trimmed text is
				// non-empty. Otherwise returnCode keeps the HTTP result and devTimeInfo stays
				// null.
				if (returnCode == 0) {
					String response = paramsText.getText();
					if (response != null) {
						response = response.trim();
						if (response.length() > 0) {
							devTimeInfo = XmlParser.parseDevTimeInfo(response.trim());
							returnCode = ApiHelper.parseDeviceTimeResult(devTimeInfo);
						}
					}
				}
			}
			// Both branches end here, so obj is null whenever no parse took place, for example
			// after a non-zero HTTP result.
			Message msg = handler.obtainMessage(returnCode, devTimeInfo);
			handler.sendMessage(msg);
		} catch (Exception e) {
			Message msg = handler.obtainMessage(-1, null);
			handler.sendMessage(msg);
		} finally {
			progressDialog.dismiss();
		}
	}
}
