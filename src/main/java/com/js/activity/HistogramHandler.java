package com.js.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Set the message handler to deal with curve rendering event. It will use the message to trigger
 * our curve drawing on the Hourly Sleep Curve activity. This handler is usually deployed alongside
 * a timer, which issues a timing message whenever appropriate.
 * 
 */
final class HistogramHandler extends Handler {

	/** parent activity of this handler */
	final HistogramActivity	activity;

	/**
	 * The constructor, used to create the handler instance, which is meant to be kept as
	 * instance field of the parent activity to facilitate easy access.
	 * 
	 * @param activity       the parent activity of this handler.
	 */
	HistogramHandler (HistogramActivity activity) {
		// The no-argument super() binds this handler to the constructing thread's looper. The
		// timer task runs on another thread, so drawing reaches the UI thread only through this
		// handler.
		super();
		this.activity = activity;
	}

	/**
	 * Used to update the curve UI to draw the curve data when receiving the redraw message
	 * from timer.
	 * 
	 * @param msg            the object message that was received
	 */
	@Override
	public final void handleMessage (Message msg) {
		super.handleMessage(msg);
		// Only what == 1, the value HistogramRefreshTask sends, triggers a redraw. Other messages
		// are ignored.
		if (1 == msg.what) {
			activity.drawCurve();
		}
	}

}
