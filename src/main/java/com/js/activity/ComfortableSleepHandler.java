/*
 * Handles the reply to closing a sleep curve, reading the result code from arg1. On 0 it clears
 * the network anomaly counter, turns off the curves that match the activity's mode and reloads the
 * cosy sleep mode. On any other code it checks the switch that matches the mode.
 */
package com.js.activity;

import android.os.Handler;
import android.os.Message;

import com.js.ac_orient.R;
import com.js.utility.ResponseHandler;
import com.js.utility.ToastUtil;

/**
 * 关闭睡眠曲线的结果处理
 */
final class ComfortableSleepHandler extends Handler {
	final ComfortableSleepActivity activity;
	
	ComfortableSleepHandler(ComfortableSleepActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		int what = msg.arg1;
		if (what == 0) {
			ApplicationEx.networkAnomalyCounter = 0;
			// Mode is compared as a string: "2" disables only the ref curves, "4" only the heat
			// curves, and any other value disables both.
			if (activity.mode.equals(String.valueOf(2))) {
				activity.disableRefCurves();
			} else if (activity.mode.equals(String.valueOf(4))) {
				activity.disableHeatCurves();
			} else {
				activity.disableRefCurves();
				activity.disableHeatCurves();
			}
			activity.cosySleepMode = ResponseHandler.loadCosySleepMode(activity);
			String prompt = activity.getString(R.string.close_the_sleeping_curve_of_success);
			ToastUtil.showToast(activity, prompt);
		} else {
			if (activity.mode.equals(String.valueOf(2))) {
				activity.refSwitch.setChecked(true);
			} else if (activity.mode.equals(String.valueOf(4))) {
				activity.heatSwitch.setChecked(true);
			}
			// 3004 shows a login-timeout dialog leading to LoginActivity in place of the failure
			// toast.
			if (what == 3004) {
				String title = activity.getString(R.string.prompt);
				String message = activity.getString(R.string.exit_login_timeout);
				ApplicationEx.getInstance().showMessageDialog(activity, title,
						message, true, LoginActivity.class);
			} else {
				String prompt = activity.getString(R.string.set_the_sleeping_curve_failure);
				ToastUtil.showToast(activity, prompt);
			}
		}
	}
}
