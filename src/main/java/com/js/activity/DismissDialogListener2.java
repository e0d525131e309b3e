/*
 * Dialog button listener that closes the dialog it is attached to, whichever button was pressed.
 */
package com.js.activity;

// 关闭对话框
final class DismissDialogListener2 implements
		android.content.DialogInterface.OnClickListener {
	final ApplicationEx app;

	DismissDialogListener2(ApplicationEx ap) {
		this.app = ap;
	}

	@Override
	public final void onClick(android.content.DialogInterface arg0, int arg1) {
		arg0.dismiss();
	}
}
