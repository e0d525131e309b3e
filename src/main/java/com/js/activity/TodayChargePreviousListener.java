/*
 * Previous-page button for the daily calendar. It sets the right-slide animations, flips the
 * ViewFlipper back and calls updateAfterPrevious, the same steps a rightward fling takes.
 */
package com.js.activity;

import android.view.View;

// 动画效果，上一页
final class TodayChargePreviousListener implements View.OnClickListener {

	private final TodayChargeActivity activity;

	TodayChargePreviousListener(TodayChargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.calendarFlipper.setInAnimation(activity.slideRightIn);
		activity.calendarFlipper.setOutAnimation(activity.slideRightOut);
		activity.calendarFlipper.showPrevious();
		TodayChargeActivity.updateAfterPrevious(activity);
	}
}
