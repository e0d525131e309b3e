/*
 * Submit handler for the terminal password screen. Once the activity's checkInputs passes, it
 * takes the trimmed new password. If the password is long enough, it sends the change request
 * through ApiHelper.startTask with a progress dialog, and the reply goes to the activity's
 * resultHandler.
 */
package com.js.activity;

import android.app.ProgressDialog;
import android.view.View;

import com.js.ac_orient.R;
import com.js.utility.ApiHelper;
import com.js.utility.ToastUtil;

/**
 * 确定按钮点击事件监听
 * 
 */
final class PasswordSetSubmitListener implements View.OnClickListener {

	private final TerminalPasswordSetActivity activity;

	PasswordSetSubmitListener(TerminalPasswordSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {

		if (TerminalPasswordSetActivity.checkInputs(activity)) {

			String password = activity.newPasswordEdit.getText().toString().trim();
			// Length is counted after trimming, so " abcdefg " (7 characters inside spaces) is
			// rejected with a toast, while 8 or more characters go ahead.
			if(password.length() < 8){
				ToastUtil.showToast(activity, activity.getString(R.string.password_length_must_be_greater_than_8));
				
			}else{

				// send change password request
				ProgressDialog pd = ProgressDialog.show(activity,
						activity.getString(R.string.prompt), ApplicationEx
								.getInstance().getInProcessText(
										R.string.execution_instruction));
				ApiHelper.startTask(activity.resultHandler,
						pd, activity.remoteAddress,activity.remotePort, activity.serialNumber,
						password);
			}

		}
	}
}
