/*
 * Handles the button on the last help page: it opens LoginActivity from the adapter's activity,
 * then finishes that activity so it leaves the back stack.
 */
package com.js.calendar.adapter;

import android.content.Intent;
import android.view.View;

import com.js.activity.LoginActivity;

final class StartLoginClickListener implements View.OnClickListener {
	final HelpPageAdapter owner;

	StartLoginClickListener(HelpPageAdapter helppageadapter) {
		super();
		owner = helppageadapter;
	}

	@Override
	public final void onClick(View paramView) {
		Intent intent = new Intent(owner.activity, LoginActivity.class);
		owner.activity.startActivity(intent);
		owner.activity.finish();
		return; 
	}
}
