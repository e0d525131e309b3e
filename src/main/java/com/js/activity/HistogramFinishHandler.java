package com.js.activity;

import android.os.Handler;
import android.os.Message;

import com.js.ac_orient.R;
import com.js.utility.ToastUtil;

/**
 * Set the message handler to deal with sleep curve configuration setting response messages. Based
 * on the result of the message response, a corresponding prompt will be given to the user, and upon
 * successful modification the activity will be finished.
 * 
 */
final class HistogramFinishHandler extends Handler {

	/** parent activity of this handler */
	final HistogramActivity	activity;

	/**
	 * The constructor, used to create the handler instance, which is meant to be kept as
	 * instance field of the parent activity to facilitate easy access.
	 * 
	 * @param activity       the parent activity of this handler.
	 */
	HistogramFinishHandler (HistogramActivity activity) {
		// The no-argument super() binds this handler to the constructing thread's looper. Create
		// it on the UI thread, because handleMessage shows toasts and finishes the activity.
		super();
		this.activity = activity;
	}

	/**
	 * Used to process the server's reply, whose result code is carried in <code>arg1</code>.
	 * 
	 * @param msg            the object message that was received
	 */
	@Override
	public final void handleMessage (Message msg) {
		super.handleMessage(msg);

		// The result code is read from arg1, not from what.
		switch (msg.arg1) {
			case 0:
				ApplicationEx.networkAnomalyCounter = 0; // response success, so clear counter
				ToastUtil.showToast(
				    activity, activity.getString(R.string.set_the_sleeping_curve_of_success)
				);
				// The screen closes only on success. Failures leave it open, so the user can try
				// again.
				activity.finish();
			break;
			case 3004:// exit (login timeout needs re-login)
				ApplicationEx.getInstance().showMessageDialog(
				    activity, activity.getString(R.string.prompt),
				    activity.getString(R.string.exit_login_timeout), true, LoginActivity.class
				);
			break;
			default:
				ToastUtil.showToast(activity, activity.getString(R.string.set_the_sleeping_curve_failure));
			break;
		}

	}

}
