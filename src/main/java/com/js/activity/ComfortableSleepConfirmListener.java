/*
 * Dialog confirm handler that dismisses the dialog before calling the activity's sendCloseCurve,
 * so the close-curve request is sent only after confirmation.
 */
package com.js.activity;

import android.content.DialogInterface;

/**
 * 确认关闭睡眠曲线
 */
final class ComfortableSleepConfirmListener implements DialogInterface.OnClickListener {
	final ComfortableSleepActivity activity;
	
	ComfortableSleepConfirmListener(ComfortableSleepActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.sendCloseCurve();
	}
}
