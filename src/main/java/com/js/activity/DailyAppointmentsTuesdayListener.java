/*
 * Toggles Tuesday in the activity's selectedDays at index 2 and switches tuesdayLayout between the
 * selected and unselected backgrounds. DailyAppointmentsHandler saves this flag as tue_selected.
 */
package com.js.activity;

import android.view.View;

import com.js.ac_orient.R;

/**
 * 切换周二的选中状态
 */
final class DailyAppointmentsTuesdayListener implements View.OnClickListener {
	final DailyAppointmentsActivity activity;

	DailyAppointmentsTuesdayListener(DailyAppointmentsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		if (!activity.selectedDays[2]) {
			activity.tuesdayLayout
					.setBackgroundResource(R.drawable.im_button_selected);
			activity.selectedDays[2] = true;
		} else {
			activity.tuesdayLayout
					.setBackgroundResource(R.drawable.im_button_unselected);
			activity.selectedDays[2] = false;
		}
	}
}
