/*
 * Shows the outcome of a terminal password change request. Code 0 gives a success toast. Code 3004
 * gives a login-timeout dialog that passes LoginActivity. Every other code falls through to the
 * branch described below.
 */
package com.js.activity;

import android.os.Handler;
import android.os.Message;

import com.js.ac_orient.R;
import com.js.utility.ResultHelper;
import com.js.utility.ToastUtil;

/**
 * 处理返回的请求
 * 
 */
final class PasswordSetMessageHandler extends Handler {

	private final TerminalPasswordSetActivity activity;

	PasswordSetMessageHandler(TerminalPasswordSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		final int what = msg.what;
		// For codes other than 0 and 3004, the text of msg.obj is shown, or the code's error text
		// when the reply carries none.
		String cip = msg.obj != null ? msg.obj.toString() : null;
		if (what == 0) {
			ToastUtil.showToast(activity, activity.getString(R.string.terminal_set_password_success));
		} else if (what == 3004) {
			String message_title = activity.getString(R.string.prompt);
			String message_search = activity.getString(R.string.exit_login_timeout);
			ApplicationEx.getInstance().showMessageDialog(activity, message_title,
					message_search, true, LoginActivity.class);
		} else {
			if (cip != null) {
				ToastUtil.showToast(activity, cip);
			} else {
				ResultHelper.showError(activity, what);
			}
		}
	}

}
