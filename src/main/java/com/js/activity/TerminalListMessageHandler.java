/*
 * Handles the reply to the connect request started by a terminal list tap. On code 0 it resets the
 * network error counter, saves FamilyMode as true, and opens the screen that matches the tapped
 * row's name. Code 3004 shows the login-timeout dialog, and every other code shows the standard
 * error text. Whatever the code, it then clears resumeFlag and the list's pressed state so the
 * list accepts taps again.
 */
package com.js.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.js.ac_orient.R;
import com.js.utility.ResultHelper;

/**
 * 处理返回的请求
 * 
 */
final class TerminalListMessageHandler extends Handler {

	private final TerminalListActivity activity;

	TerminalListMessageHandler(TerminalListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		final int result = msg.what;
		switch (result) {
		case 0:
			// 网络异常计数清0
			ApplicationEx.networkAnomalyCounter = 0;
			android.content.SharedPreferences sharedPreferences = activity
					.getSharedPreferences(
							activity.getPackageName(),
							Context.MODE_PRIVATE);
			android.content.SharedPreferences.Editor editor = sharedPreferences
					.edit();
			editor.putBoolean("FamilyMode", true);
			editor.commit();
			// remoteAddress holds the tapped row's NAME and is compared with two resource labels.
			// A name that matches neither opens no screen, although FamilyMode has already been
			// saved.
			if (activity.getString(R.string.intelligent_terminal).equals(
					activity.remoteAddress)) {
				Intent intent = new Intent();
				intent.setClass(activity, DeviceListActivity.class);
				activity.startActivityForResult(intent, 0);
			} else if (activity.getString(R.string.smart_appliance).equals(
					activity.remoteAddress)) {
				// For the appliance label, the channel id is set to "1" and clearPreferencesFor is
				// called with "1" before MainActivity opens, with the label passed as
				// LeftButtonTitle.
				ApplicationEx.getInstance().setApplianceChannelId("1");
				ApplicationEx.getInstance().clearPreferencesFor(activity,
						"1");
				Intent intent = new Intent();
				intent.setClass(activity, MainActivity.class);
				Bundle params = new Bundle();
				params.putSerializable("LeftButtonTitle",
						activity.getString(R.string.smart_appliance));
				intent.putExtras(params);
				activity.startActivityForResult(intent, 0);
			}
			break;
		case 3004:
			ApplicationEx.getInstance().showMessageDialog(activity,
					activity.getString(R.string.prompt),
					activity.getString(R.string.exit_login_timeout), true,
					LoginActivity.class);
			break;
		default:
			ResultHelper.showError(activity, result);
			break;
		}
		activity.resumeFlag = false;
		activity.terminalListView.setPressed(false);
	}
}
