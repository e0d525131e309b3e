/*
 * Previous-month button for the total-charge calendar. It sets the right-slide animations, flips
 * the ViewFlipper back and then calls previousMonth on the activity.
 */
package com.js.activity;

import android.view.View;

/**
 * 动画效果
 */
final class TotalChargePreviousListener implements View.OnClickListener {

	private final TotalChargeActivity activity;

	TotalChargePreviousListener(TotalChargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(android.view.View arg0) {
		activity.flipper.setInAnimation(activity.slideRightInAnim);
		activity.flipper.setOutAnimation(activity.slideRightOutAnim);
		activity.flipper.showPrevious();
		activity.previousMonth();
	}
}
