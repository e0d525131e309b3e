/*
 * Queries a weather web service for one city code on a background thread and posts the parsed
 * WeatherInfo to a Handler with what 1. The city code is Uri-encoded into the query string. The
 * finally block dismisses the dialog and sends the result.
 */
package com.js.utility;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.js.data.WeatherInfo;
import com.js.http.HttpRequests;

final class WeatherThread extends Thread {
	private final ProgressDialog progressDialog;
	private final Handler handler;
	private final String cityCode;
	
	WeatherThread(ProgressDialog progressDialog, Handler handler, String cityCode) {
		super();
		this.progressDialog = progressDialog;
		this.handler = handler;
		this.cityCode = cityCode;
	}

	@Override
	public final void run() {
		WeatherInfo weatherInfo = null;
		try {
			String ws_domain = "http://webservice.webxml.com.cn/WebServices/WeatherWS.asmx";
			String date = "getWeather";
			String ws_url = ws_domain + "/" + date + "?theCityCode="
					+ Uri.encode(cityCode) + "&theUserID=";
			weatherInfo = HttpRequests.queryWeatherInfo(ws_url);
		} catch (Exception e) {
			// After a failure, this -1 message goes out before the what 1 message from the finally
			// block.
			Message msg = handler.obtainMessage(-1, null);
			handler.sendMessage(msg);
		} finally {
			// the result message is sent in every case, with null after a failure
			progressDialog.dismiss();
			Message msg = handler.obtainMessage(1, weatherInfo);
			handler.sendMessage(msg);
		}
	}
}
