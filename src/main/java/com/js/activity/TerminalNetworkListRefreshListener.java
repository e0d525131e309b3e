/*
 * Refresh-button listener for the terminal network list; a click asks the activity to run
 * searchNetworks again.
 */
package com.js.activity;

import android.view.View;

/**
 * 刷新按钮点击事件监听
 * 
 */
final class TerminalNetworkListRefreshListener implements View.OnClickListener {

	private final TerminalNetworkListActivity activity;

	TerminalNetworkListRefreshListener(TerminalNetworkListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.searchNetworks();
	}
}
