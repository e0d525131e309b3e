/*
 * Opens AddIRCtrlActivity from the add-with-test screen when its view is clicked, leaving the
 * current activity running.
 */
package com.dalveria.ir.activity;

import android.view.View;

final class AddIrCtrlNavigateListener implements View.OnClickListener {
	final AddIRCtrlWithTestActivity activity;

	AddIrCtrlNavigateListener(AddIRCtrlWithTestActivity addirctrlwithtestactivity) {
		activity = addirctrlwithtestactivity;
	}

	public final void onClick(View view) {
		activity.openActivity(activity, AddIRCtrlActivity.class);
	}
}
