package com.js.activity;

import android.view.View;

/**
 * Set the listener event handler on the hourly sleep curve activity class to process user clicks on
 * the "BACK" titlebar button, which will finish the current activity.
 * 
 */
final class HistogramFinishListener implements View.OnClickListener {

	/** parent activity of this listener */
	final HistogramActivity	activity;

	/**
	 * The constructor, used to create the listener instance, which should be associated to one
	 * control only.
	 * 
	 * @param activity       the parent activity of this listener
	 */
	HistogramFinishListener (HistogramActivity activity) {
		this.activity = activity;
	}

	/**
	 * Used to process user clicks on the left button, which will terminate the current Activity.
	 * 
	 * @param source         the control being clicked
	 */
	@Override
	public final void onClick (View source) {
		// finish() closes only the sleep curve screen, and Android returns to the activity below
		// it in the back stack. Nothing is stored first.
		this.activity.finish();
	}

}
