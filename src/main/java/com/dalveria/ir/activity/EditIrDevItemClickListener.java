/*
 * Responds to a tap on a row of the device list. It prints a labelled position to standard output,
 * stores the position as the application-wide selection and starts the rename screen, which
 * receives a left button title.
 */
package com.dalveria.ir.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.js.ac_orient.R;
import com.js.activity.ApplicationEx;

final class EditIrDevItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final EditIRDevListActivity activity;

	EditIrDevItemClickListener(EditIRDevListActivity editirdevlistactivity) {
		activity = editirdevlistactivity;
	}

	public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
		System.out.println((new StringBuilder(String.valueOf(activity.getString(R.string.current_value)))).append(i).toString());
		// The selection is stored before the rename screen starts, and only the title travels in
		// the intent.
		ApplicationEx.setSelectedIndex(i);
		Intent intent = new Intent();
		intent.setClass(activity, ModiIRCtrlNameActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("LeftButtonTitle", activity.getString(R.string.irdevice_list));
		intent.putExtras(bundle);
		// Request code 0 returns the rename screen's result to the list activity's
		// onActivityResult.
		activity.startActivityForResult(intent, 0);
	}
}
