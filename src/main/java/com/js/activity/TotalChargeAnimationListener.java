/*
 * Animation callback for the total-charge calendar. When an animation this listener is attached to
 * ends, the activity rebuilds its grids through setupGrids, and start and repeat events do
 * nothing.
 */
package com.js.activity;

// 动画效果监听
final class TotalChargeAnimationListener implements
		android.view.animation.Animation.AnimationListener {

	private final TotalChargeActivity activity;

	TotalChargeAnimationListener(TotalChargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAnimationEnd(android.view.animation.Animation arg0) {
		activity.setupGrids();
	}

	@Override
	public final void onAnimationRepeat(android.view.animation.Animation arg0) {
	}

	@Override
	public final void onAnimationStart(android.view.animation.Animation arg0) {
	}
}
