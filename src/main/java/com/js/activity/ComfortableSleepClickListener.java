/*
 * Dispatches clicks on the comfortable-sleep screen by comparing the clicked view by identity with
 * the activity's fields. The left button closes the screen, and each of the three ref and three
 * heat curve layouts opens its matching curve. Clicks on refLayout or heatLayout do nothing.
 */
package com.js.activity;

import android.view.View;

/**
 * 舒睡界面的点击事件
 */
final class ComfortableSleepClickListener implements View.OnClickListener {
	final ComfortableSleepActivity activity;
	ComfortableSleepClickListener(ComfortableSleepActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		if (v == activity.leftButton) {
			activity.close();
		} else if (v == activity.refLayout) {
		} else if (v == activity.refCurve1Layout) {				
			activity.openRefCurve1();
			
		} else if (v == activity.refCurve2Layout) {
			activity.openRefCurve2();
		} else if (v == activity.refCurve3Layout) {
			activity.openRefCurve3();
		} else if (v == activity.heatLayout) {
		} else if (v == activity.heatCurve1Layout) {
			activity.openHeatCurve1();
		} else if (v == activity.heatCurve2Layout) {
			activity.openHeatCurve2();
		} else if (v == activity.heatCurve3Layout) {
			activity.openHeatCurve3();
		}
	}
}
