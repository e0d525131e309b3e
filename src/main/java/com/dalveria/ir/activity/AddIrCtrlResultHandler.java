package com.dalveria.ir.activity;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import com.js.ac_orient.R;

/**
 * After a test frame is sent, asks the user whether the air conditioner beeped.
 */
final class AddIrCtrlResultHandler extends Handler {
	final AddIRCtrlWithTestActivity activity;

	AddIrCtrlResultHandler(AddIRCtrlWithTestActivity addirctrlwithtestactivity) {
		activity = addirctrlwithtestactivity;
	}

	public final void handleMessage(Message message) {
		super.handleMessage(message);
		// Only what 0, which the send thread posts last, raises the dialog; a -1 failure before it
		// is ignored. The dialog cannot be cancelled, so one of its two buttons always decides the
		// next round.
		if (message.what == 0) {
			activity.headLayout.setBackgroundResource(R.drawable.navigationbar1);
			final String message2 = String.format("第%d次测试数据已经发送，是否听到空调响应提示音?",Integer.valueOf(activity.sentCount));
			new android.app.AlertDialog.Builder(activity).setIcon(android.R.drawable.ic_dialog_info).setCancelable(false)
					.setTitle("提示").setMessage(message2)
					.setPositiveButton("是", new AddIrCtrlConfirmListener(this))
					.setNegativeButton("否", new AddIrCtrlRetryListener(this)).show();
		}
	}
}
