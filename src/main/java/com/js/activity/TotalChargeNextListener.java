/*
 * Next-month button for the total-charge calendar. It sets the left-slide animations, flips the
 * ViewFlipper forward and then calls nextMonth on the activity.
 */
package com.js.activity;

import android.view.View;

/**
 * 动画效果
 */
final class TotalChargeNextListener implements View.OnClickListener {
	private final TotalChargeActivity activity;

	TotalChargeNextListener(TotalChargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(android.view.View arg0) {
		activity.flipper.setInAnimation(activity.slideLeftInAnim);
		activity.flipper.setOutAnimation(activity.slideLeftOutAnim);
		activity.flipper.showNext();
		activity.nextMonth();
	}
}
