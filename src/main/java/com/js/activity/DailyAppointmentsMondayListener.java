/*
 * Toggles Monday in the activity's selectedDays at index 1 and switches mondayLayout between the
 * selected and unselected backgrounds. DailyAppointmentsHandler saves this flag as mon_selected.
 */
package com.js.activity;

import android.view.View;

import com.js.ac_orient.R;

/**
 * 切换周一的选中状态
 */
final class DailyAppointmentsMondayListener implements View.OnClickListener {
	final DailyAppointmentsActivity activity;

	DailyAppointmentsMondayListener(DailyAppointmentsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		if (!activity.selectedDays[1]) {
			activity.mondayLayout
					.setBackgroundResource(R.drawable.im_button_selected);
			activity.selectedDays[1] = true;
		} else {
			activity.mondayLayout
					.setBackgroundResource(R.drawable.im_button_unselected);
			activity.selectedDays[1] = false;
		}
	}
}
