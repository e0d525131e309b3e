/*
 * Each tap flips Wednesday's flag in the activity's selectedDays at index 3 and switches
 * wednesdayLayout between the selected and unselected backgrounds. DailyAppointmentsHandler saves
 * this flag as wed_selected.
 */
package com.js.activity;

import android.view.View;

import com.js.ac_orient.R;

/**
 * 切换周三的选中状态
 */
final class DailyAppointmentsWednesdayListener implements View.OnClickListener {
	final DailyAppointmentsActivity activity;

	DailyAppointmentsWednesdayListener(DailyAppointmentsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		if (!activity.selectedDays[3]) {
			activity.wednesdayLayout
					.setBackgroundResource(R.drawable.im_button_selected);
			activity.selectedDays[3] = true;
		} else {
			activity.wednesdayLayout
					.setBackgroundResource(R.drawable.im_button_unselected);
			activity.selectedDays[3] = false;
		}
	}
}
