/*
 * Logs a user in on a background thread and, on success, stores the session and loads the
 * appliance list. run empties the appliance table, hashes "username:password" with Md5Hasher and
 * sends the username and hash in a login URL. It then turns the returned UserInfo into a result
 * code. A zero code resets the anomaly counter, saves preferences and is replaced by the
 * appliance-list result that the Handler receives.
 */
package com.js.utility;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.js.activity.ApplicationEx;
import com.js.data.UserInfo;
import com.js.db.DbTables;
import com.js.http.HttpRequests;

import java.net.URLEncoder;

final class LoginThread2 extends Thread {
	private final ProgressDialog progressDialog;
	private final Context context;
	private final String username;
	private final String password;
	private final Handler handler;
	
	LoginThread2(ProgressDialog progressDialog, Context context,
			String username, String password, Handler handler) {
		super();
		this.progressDialog = progressDialog;
		this.context = context;
		this.username = username;
		this.password = password;
		this.handler = handler;
	}

	@Override
	public final void run() {
		try {
			int returnCode;
			// This runs before the credential check, so the table is emptied even when the input
			// is blank or the login fails.
			DbTables.recreateApplianceTable(context);
			UserInfo userInfo;
			// Null or blank credentials skip the request, and getResultCode(null) decides the code
			// for that case.
			if (context != null && username != null && password != null
					&& username.trim().length() > 0 && password.trim().length() > 0) {
				String passWordForMd5 = username + ":" + password;
				String md5 = new Md5Hasher().hash(passWordForMd5, "hash-key-placeholder");

				String httpUrl = "https://login-server.example:8443/V2/Login.ashx?username=" + URLEncoder.encode(username) +
						"&password=" + URLEncoder.encode(md5) + "&client=" + URLEncoder.encode("123456") + "&type=" + URLEncoder.encode("1") + "&reg="+ URLEncoder.encode("true") + "&name="+ URLEncoder.encode("123456");

				userInfo = HttpRequests.login(context, httpUrl);
			} else {
				userInfo = null;
			}
			returnCode = ApiHelper.getResultCode(userInfo);
			if (returnCode == 0) {
				ApplicationEx.networkAnomalyCounter = 0;
				ApiHelper.savePreferences(context, userInfo, username, password);
				returnCode = ApiHelper.parseApplianceList(context, userInfo);
			}
			ResultHelper.sendEmptyMessage(handler, returnCode);
		} catch (Exception e) {
			Message msg = handler.obtainMessage(-1, null);
			handler.sendMessage(msg);
		} finally {
			progressDialog.dismiss();
		}
	}
}
