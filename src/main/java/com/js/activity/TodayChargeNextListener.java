/*
 * Next-page button for the daily calendar. It sets the left-slide animations, flips the
 * ViewFlipper forward and calls updateAfterNext, the same steps a leftward fling takes.
 */
package com.js.activity;

import android.view.View;

// 动画效果，下一页
final class TodayChargeNextListener implements View.OnClickListener {

	private final TodayChargeActivity activity;

	TodayChargeNextListener(TodayChargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.calendarFlipper.setInAnimation(activity.slideLeftIn);
		activity.calendarFlipper.setOutAnimation(activity.slideLeftOut);
		activity.calendarFlipper.showNext();
		TodayChargeActivity.updateAfterNext(activity);
	}
}
