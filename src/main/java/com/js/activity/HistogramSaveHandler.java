package com.js.activity;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.js.ac_orient.R;
import com.js.utility.ToastUtil;

/**
 * Set the message handler to deal with the sleep setting response messages. On success the silent
 * mode flag is saved and the curve is stored; otherwise a failure prompt is given to the user.
 * 
 */
final class HistogramSaveHandler extends Handler {

	/** parent activity of this handler */
	final HistogramActivity	activity;

	/**
	 * The constructor, used to create the handler instance, which is meant to be kept as
	 * instance field of the parent activity to facilitate easy access.
	 * 
	 * @param activity       the parent activity of this handler.
	 */
	HistogramSaveHandler (HistogramActivity activity) {
		// The no-argument super() binds this handler to the constructing thread's looper. Create
		// it on the UI thread, because handleMessage may show dialogs and toasts.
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

		// The result code is read from arg1, not from what, so the sender must put it there.
		int errorCode = msg.arg1;
		switch (errorCode) {
			case 0:
				ApplicationEx.networkAnomalyCounter = 0; // response success, so clear counter

				try {
					Thread.currentThread();
					// This waits 500 ms on the handler's thread. If the wait is interrupted, the
					// method returns without saving the flag or storing the curve.
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
					return;
				}

				// The preferences file is named after the package, and mode 0 is
				// Context.MODE_PRIVATE.
				SharedPreferences prefs = activity.getSharedPreferences(activity.getPackageName(),
					0);
				SharedPreferences.Editor editor = prefs.edit();
				editor.putBoolean("silentMode", activity.silentMode);
				// commit() writes synchronously, so the silentMode flag is saved before storeCurve
				// runs.
				editor.commit();

				activity.storeCurve();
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
