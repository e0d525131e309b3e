/*
 * Close-button listener for the terminal password screen; a click finishes
 * TerminalPasswordSetActivity.
 */
package com.js.activity;

import android.view.View;

/**
 * 关闭按钮点击事件监听
 * 
 */
final class PasswordSetCloseListener implements View.OnClickListener {

	private final TerminalPasswordSetActivity activity;

	PasswordSetCloseListener(TerminalPasswordSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
