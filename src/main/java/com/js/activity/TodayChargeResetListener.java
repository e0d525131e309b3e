/*
 * Reset button for the daily calendar. It sets both the current and the selected calendar to now,
 * calls alignToWeekStart, and rebuilds the view through initCalendar on calendarMain.
 */
package com.js.activity;

import android.view.View;

import java.util.Calendar;

// 重置日历

final class TodayChargeResetListener implements View.OnClickListener {

	private final TodayChargeActivity activity;

	TodayChargeResetListener(TodayChargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(android.view.View v) {
		activity.currentCalendar = Calendar.getInstance();
		activity.selectedCalendar = Calendar.getInstance();
		activity.alignToWeekStart();
		activity.initCalendar(activity.calendarMain);

	}
}
