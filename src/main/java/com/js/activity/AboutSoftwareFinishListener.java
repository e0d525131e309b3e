/*
 * Click listener that finishes the AboutSoftwareActivity it was built with, which closes that
 * screen when its view is tapped.
 */
package com.js.activity;

import android.view.View;

/**
 * 关闭界面按钮监听
 */
final class AboutSoftwareFinishListener implements View.OnClickListener {
	final AboutSoftwareActivity activity;
	
	AboutSoftwareFinishListener(AboutSoftwareActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View arg0) {
		activity.finish();
	}
}
