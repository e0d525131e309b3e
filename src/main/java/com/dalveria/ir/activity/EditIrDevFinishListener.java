/*
 * Closes the device list activity when its view is clicked.
 */
package com.dalveria.ir.activity;

import android.view.View;

final class EditIrDevFinishListener implements View.OnClickListener {
	final EditIRDevListActivity activity;

	EditIrDevFinishListener(EditIRDevListActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		activity.finish();
	}
}
