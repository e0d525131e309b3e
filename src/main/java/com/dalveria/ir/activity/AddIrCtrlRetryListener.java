/*
 * Handles the no button of the test-result dialog. It moves the shared testTotal counter to the
 * next fallback value. Then it either sends another test frame or, once the counter reaches -1,
 * shows a non-cancelable prompt offering manual add or cancel.
 */
package com.dalveria.ir.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class AddIrCtrlRetryListener implements android.content.DialogInterface.OnClickListener {
	final AddIrCtrlResultHandler parent;

	AddIrCtrlRetryListener(AddIrCtrlResultHandler addirctrlresulthandler) {
		parent = addirctrlresulthandler;
	}

	public final void onClick(DialogInterface dialoginterface, int i) {
		// 2 and 0 both go straight to -1, and 1 goes to 0. Other values stay as they are. For
		// example, yes at 2 gives 1, then no gives 0, then no again gives -1 and the prompt.
		if (parent.activity.testTotal == 2) {
			parent.activity.testTotal = -1;
		} else if (parent.activity.testTotal == 1) {
			parent.activity.testTotal = 0;
		} else if (parent.activity.testTotal == 0) {
			parent.activity.testTotal = -1;
		}
		// Any value other than -1 is resent as a frame, including an unchanged value that matched
		// no branch.
		if (parent.activity.testTotal != -1) {
			byte[] irData = AddIRCtrlWithTestActivity.buildTestFrame(parent.activity.testTotal);
			AddIRCtrlWithTestActivity.sendTestData(parent.activity, irData);
		} else {
            // The prompt cannot be cancelled, so the user must pick the manual-add or cancel
            // button.
            AlertDialog.Builder builder = new AlertDialog.Builder(parent.activity)
			.setMessage("自动添加遥控失败，请选择按遥控器型号添加？")
			.setIcon(android.R.drawable.ic_dialog_info)
			.setCancelable(false)
			.setTitle("提示");
            String OK = "确定";
            DialogInterface.OnClickListener listener = new AddIrCtrlManualAddListener(this);
            builder.setPositiveButton(OK, listener);
            String CANCEL = "取消";
            listener = new AddIrCtrlCancelListener(this);
            builder.setNegativeButton(CANCEL, listener);
            builder.show();
		}
	}
}
