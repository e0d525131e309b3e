/*
 * Reset button for the total-charge calendar. It sets both calendar and savedCalendar to now,
 * calls resetToWeekStart, and rebuilds the view through initCalendar on calendarMain.
 */
package com.js.activity;

import android.view.View;

import java.util.Calendar;

/**
* 重置日历数据
*/
final class TotalChargeResetListener implements View.OnClickListener {

	private final TotalChargeActivity activity;

	TotalChargeResetListener(TotalChargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(android.view.View arg0) {
		activity.calendar = Calendar.getInstance();
		activity.savedCalendar = Calendar.getInstance();
		activity.resetToWeekStart();
		activity.initCalendar(activity.calendarMain);

	}
}
