/*
 * Handles the yes button of the test-result dialog that AddIrCtrlResultHandler raises. It walks
 * the activity's shared testTotal counter downward. At 1 or 0 it saves the device name as an
 * appliance, closes the activity and shows a success toast. At any other value it sends the next
 * test frame.
 */
package com.dalveria.ir.activity;

import android.content.DialogInterface;

import com.js.db.DbTables;
import com.js.utility.ToastUtil;

final class AddIrCtrlConfirmListener implements android.content.DialogInterface.OnClickListener {
	final AddIrCtrlResultHandler parent;

	AddIrCtrlConfirmListener(AddIrCtrlResultHandler addirctrlresulthandler) {
		parent = addirctrlresulthandler;
	}

	public final void onClick(DialogInterface dialoginterface, int i) {
		// At 2 the counter drops to 1 and falls through to send a frame built for 1. For example,
		// yes at 2 sends the frame for 1.
		if (parent.activity.testTotal == 2) {
			parent.activity.testTotal = 1;
		} else if (parent.activity.testTotal == 1) {
			String deviceName = parent.activity.deviceNameEdit.getText().toString().trim();
			// The trimmed name is used as both appliance name fields. Round 1 saves flags 0,1,1
			// and round 0 saves 0,0,0, and both return before any frame is sent.
			DbTables.insertAppliance(parent.activity, deviceName, deviceName, 0, 1, 1);
			String msg = String.format("遥控器:%s添加成功!", deviceName);
			parent.activity.finish();
			ToastUtil.showToast(parent.activity, msg);
			return;
		} else if (parent.activity.testTotal == 0) {
			String deviceName = parent.activity.deviceNameEdit.getText().toString().trim();
			DbTables.insertAppliance(parent.activity, deviceName, deviceName, 0, 0, 0);
			String msg = String.format("遥控器:%s添加成功!", deviceName);
			parent.activity.finish();
			ToastUtil.showToast(parent.activity, msg);
			return;
		}

		// Only the 2 case reaches here. Any other value, such as -1, skips every branch and
		// resends a frame for the unchanged value.
		byte[] irData = AddIRCtrlWithTestActivity.buildTestFrame(parent.activity.testTotal);
		AddIRCtrlWithTestActivity.sendTestData(parent.activity, irData);
	}
}
