/*
 * Animation callback for the daily calendar. When an animation this listener is attached to ends,
 * the activity redraws through refreshCalendar, and start and repeat events do nothing.
 */
package com.js.activity;

// 动画效果监听
final class TodayChargeAnimationListener implements
		android.view.animation.Animation.AnimationListener {

	private final TodayChargeActivity activity;

	TodayChargeAnimationListener(TodayChargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAnimationEnd(android.view.animation.Animation animation) {
		activity.refreshCalendar();

	}

	@Override
	public final void onAnimationRepeat(
			android.view.animation.Animation animation) {

	}

	@Override
	public final void onAnimationStart(
			android.view.animation.Animation animation) {

	}
}
