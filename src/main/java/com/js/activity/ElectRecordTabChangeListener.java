package com.js.activity;

import android.widget.TabHost;

/**
 * Set the listener handler on the power record activity class to support user clicks on any tab
 * selector in the tab host, which will refresh the activity for the selected tab.
 * 
 */
final class ElectRecordTabChangeListener implements TabHost.OnTabChangeListener {

	/** parent activity of this listener */
	final ElectRecordActivity	activity;

	/**
	 * The constructor, used to create the listener instance, which should be associated to one
	 * control only.
	 * 
	 * @param activity       the parent activity of this listener
	 */
	ElectRecordTabChangeListener (ElectRecordActivity activity) {
		// The activity reference is the only state. The tab id passed in is never used.
		this.activity = activity;
	}

	/**
	 * Invoked when some tab has been selected by the user, which will refresh the activity for
	 * the selected tab.
	 * 
	 * @param tabId          the tab identifier that was clicked
	 */
	@Override
	public final void onTabChanged (String tabId) {
		// tabId is ignored. The activity works out the current tab itself, so every change of tab
		// triggers the same refresh.
		activity.refreshForCurrentTab();
	}

}
