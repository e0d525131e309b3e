/*
 * Opens AddIRCtrlWithTestActivity from the device list when its view is clicked. It calls the list
 * activity's static openActivity helper with the list as context.
 */
package com.dalveria.ir.activity;

import android.view.View;

final class EditIrDevAddListener implements View.OnClickListener {
	final EditIRDevListActivity activity;

	EditIrDevAddListener(EditIRDevListActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		EditIRDevListActivity editirdevlistactivity = activity;
		EditIRDevListActivity.openActivity(activity, AddIRCtrlWithTestActivity.class);
	}
}
