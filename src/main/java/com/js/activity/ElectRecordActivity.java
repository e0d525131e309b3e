/*
 * Shows three tabs, each of which is its own activity started from an Intent. onCreate marks the
 * current tab once after the tabs are added. ElectRecordTabChangeListener is built with this
 * activity and registered for later changes of tab.
 */
package com.js.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.js.ac_orient.R;

/**
 * The electricity record: today's charge calendar, the total charge calendar and the power
 * figures, one tab each.
 */
public class ElectRecordActivity extends TabActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before any content view is set, so it precedes
		// getTabHost, which sets the tab host as the content.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		TabHost tabHost = getTabHost();
		tabHost.addTab(tabHost.newTabSpec("today").setIndicator(getString(R.string.today_charge))
				.setContent(new Intent(this, TodayChargeActivity.class)));
		tabHost.addTab(tabHost.newTabSpec("total").setIndicator(getString(R.string.total_charge))
				.setContent(new Intent(this, TotalChargeActivity.class)));
		tabHost.addTab(tabHost.newTabSpec("info").setIndicator(getString(R.string.elect_info))
				.setContent(new Intent(this, ElectInfoActivity.class)));
		tabHost.setOnTabChangedListener(new ElectRecordTabChangeListener(this));
		// Tab 0 is current after the tabs are added, so it starts out marked.
		refreshForCurrentTab();
	}

	/** Marks the chosen tab among the others. */
	final void refreshForCurrentTab() {
		TabWidget tabs = getTabHost().getTabWidget();
		// Every tab's background is reset on each call, so only the current tab carries the
		// selected image.
		for (int i = 0; i < tabs.getTabCount(); i++) {
			tabs.getChildTabViewAt(i).setBackgroundResource(i == getTabHost().getCurrentTab()
					? R.drawable.im_button_selected : R.drawable.im_button_unselected);
		}
	}
}
