package com.js.activity;

import android.os.Message;

import java.util.TimerTask;

/**
 * Timer task that sends a redraw message to the curve handler of the parent activity.
 * 
 */
final class HistogramRefreshTask extends TimerTask {

	/** parent activity of this timer task */
	final HistogramActivity	activity;

	/**
	 * The constructor, used to create the timer task instance, which is meant to be hold by the
	 * parent activity.
	 * 
	 * @param activity       the parent activity of this handler
	 */
	HistogramRefreshTask (HistogramActivity activity) {
		// This runs on the Timer's own thread, not the UI thread.
		super();
		this.activity = activity;
	}

	/**
	 * Invoked by the timer, which will then proceed to issue an update message.
	 * 
	 */
	@Override
	public final void run () {
		Message msg = new Message();
		msg.what = 1;
		// The task never touches views itself. It only posts what = 1, which is the value
		// HistogramHandler checks before drawing.
		activity.refreshHandler.sendMessage(msg);
	}

}
