/*
 * Handles the confirm button of the fallback prompt by opening AddIRCtrlActivity. The activity is
 * reached through the retry listener's result handler.
 */
package com.dalveria.ir.activity;

import android.content.DialogInterface;

final class AddIrCtrlManualAddListener implements android.content.DialogInterface.OnClickListener {
	final AddIrCtrlRetryListener parent;

	AddIrCtrlManualAddListener(AddIrCtrlRetryListener addirctrlretrylistener) {
		parent = addirctrlretrylistener;
	}

	public final void onClick(DialogInterface dialoginterface, int i) {
		// The test activity is left open underneath and is not finished.
		parent.parent.activity.openActivity(parent.parent.activity, AddIRCtrlActivity.class);
	}
}
