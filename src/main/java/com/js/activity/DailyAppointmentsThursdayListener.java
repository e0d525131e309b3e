/*
 * Toggles Thursday in the activity's selectedDays at index 4 and switches thursdayLayout between
 * the selected and unselected backgrounds. DailyAppointmentsHandler saves this flag as
 * thur_selected.
 */
package com.js.activity;

import android.view.View;

import com.js.ac_orient.R;

/**
 * 切换周四的选中状态
 */
final class DailyAppointmentsThursdayListener implements View.OnClickListener {
	final DailyAppointmentsActivity activity;

	DailyAppointmentsThursdayListener(DailyAppointmentsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		if (!activity.selectedDays[4]) {
			activity.thursdayLayout
					.setBackgroundResource(R.drawable.im_button_selected);
			activity.selectedDays[4] = true;
		} else {
			activity.thursdayLayout
					.setBackgroundResource(R.drawable.im_button_unselected);
			activity.selectedDays[4] = false;
		}
	}
}
