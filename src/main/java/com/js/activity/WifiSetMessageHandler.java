/*
 * Reports the result of applying a Wi-Fi setting from the terminal network list screen. On code 0
 * the saved Wi-Fi record is dropped and a prompt dialog passing LoginActivity is shown. Code 3004
 * shows the login-timeout dialog, also passing LoginActivity. Any other code shows the standard
 * error text for that code.
 */
package com.js.activity;

import android.os.Handler;
import android.os.Message;

import com.js.ac_orient.R;
import com.js.utility.ResultHelper;

/**
 * 处理返回的请求
 * 
 */
final class WifiSetMessageHandler extends Handler {

	private final TerminalNetworkListActivity activity;

	WifiSetMessageHandler(TerminalNetworkListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		final int what = msg.what;
		if (what == 0) {
			activity.getString(R.string.wifi_set_success);
			//移除保存的wifi信息
            ApplicationEx.getInstance().forgetSavedWifi(activity);
            //配置成功提示用户重新登录
            ApplicationEx.getInstance().showMessageDialog(activity, activity.getString(R.string.prompt),
            		activity.getString(R.string.prompt17), true, LoginActivity.class);
		} else if (what == 3004) {
			String message_title = activity.getString(R.string.prompt);
			String message_search = activity.getString(R.string.exit_login_timeout);
			ApplicationEx.getInstance().showMessageDialog(activity, message_title,
					message_search, true, LoginActivity.class);
		} else {
			ResultHelper.showError(activity, what);
		}
	}

}
