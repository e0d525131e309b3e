/*
 * Handles the cancel button of the fallback prompt that AddIrCtrlRetryListener shows once
 * automatic testing runs out. Its click only lets the dialog close and starts nothing else.
 */
package com.dalveria.ir.activity;

import android.content.DialogInterface;

final class AddIrCtrlCancelListener implements android.content.DialogInterface.OnClickListener {
	final AddIrCtrlRetryListener parent;

	AddIrCtrlCancelListener(AddIrCtrlRetryListener addirctrlretrylistener) {
		parent = addirctrlretrylistener;
	}

	public final void onClick(DialogInterface dialoginterface, int i) {
	}
}
