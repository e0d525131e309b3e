/*
 * Does all of the wiping on the main thread, one step after another, under a progress dialog that
 * is stored on the activity.
 */
package com.js.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.js.ac_orient.R;
import com.js.utility.DatabaseHelper;

/**
 * 系统初始化确认: clears the settings, the stored lists and users, and the saved user name, then
 * MoreSettingsHandler restarts the app.
 */
final class SystemInitConfirmListener implements DialogInterface.OnClickListener {
	final MoreSettingsActivity activity;

	SystemInitConfirmListener(MoreSettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.progressDialog = ProgressDialog.show(activity, "",
				activity.getString(R.string.system_initialization_prompt));
		// commit writes synchronously, so the cleared preferences are already on disk when the
		// restart is requested.
		activity.getSharedPreferences(activity.getPackageName(), 0).edit().clear().commit();
		DatabaseHelper databaseHelper = new DatabaseHelper();
		databaseHelper.dropTable(activity, "APPLIANCE_LIST");
		databaseHelper.dropTable(activity, "TERMINAL_LIST");
		databaseHelper.dropTable(activity, "USER_INFO");
		activity.deleteFile("user");
		// This message is sent only after every deletion has returned, so the handler always sees
		// the data fully cleared.
		activity.handler.sendEmptyMessage(0);
	}
}
