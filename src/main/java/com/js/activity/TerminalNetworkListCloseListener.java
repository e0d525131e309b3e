/*
 * Close-button listener for the terminal network list screen; a click finishes
 * TerminalNetworkListActivity.
 */
package com.js.activity;

import android.view.View;

/**
 * 关闭按钮点击事件监听
 * 
 */
final class TerminalNetworkListCloseListener implements View.OnClickListener {

	private final TerminalNetworkListActivity activity;

	TerminalNetworkListCloseListener(TerminalNetworkListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
