package com.js.activity;

import android.os.Handler;
import android.os.Message;

import com.js.ac_orient.R;
import com.js.data.PowerReport;
import com.js.utility.ToastUtil;

/**
 * Set the message handler to deal with power collection data response messages from server, which
 * will display the received data after processing the server's responses. In case of an error, the
 * error message will be displayed.
 * 
 */
final class ElectInfoHandler extends Handler {

	/** parent activity of this handler */
	final ElectInfoActivity	activity;

	/**
	 * The constructor, used to create the handler instance, which is meant to be kept as
	 * instance field of the parent activity to facilitate easy access.
	 * 
	 * @param activity       the parent activity of this handler.
	 */
	ElectInfoHandler (ElectInfoActivity activity) {
		// The no-argument super() binds this handler to the looper of the constructing thread.
		// Create it on the UI thread, because handleMessage sets text views.
		super();
		this.activity = activity;
	}

	/**
	 * Used to update the power values shown in the UI when receiving the server's reply.
	 * 
	 * @param msg            the object message that was received
	 */
	@Override
	public final void handleMessage (Message msg) {
		super.handleMessage(msg);

		// msg.what carries the result code. Unlike the status handlers, any failure other than
		// 3004 shows one fixed failure toast, and the code itself is not shown.
		switch (msg.what) {
			case 0:
				ApplicationEx.networkAnomalyCounter = 0; // response success, so clear counter
				ToastUtil.showToast(
				    activity,
				    activity
				        .getString(R.string.the_query_operation_power_current_room_air_conditioning_success)
				);

				// A null obj still shows the success toast but leaves the previous values on
				// screen.
				if (msg.obj != null) {
					PowerReport report = (PowerReport) msg.obj;
					// The values are kept in activity fields as well as displayed, so they remain
					// available after this reply.
					activity.reserved = report.getReserved();
					activity.totalPowerConsume = report.getTotalPowerConsume();
					activity.totalRunPower = report.getTotalRunPower();
					activity.curRunPower = report.getCurRunPower();

					activity.totalPowerConsumeText.setText(activity.totalPowerConsume);
					activity.curRunPowerText.setText(activity.curRunPower);
					activity.reservedText.setText(activity.reserved);
				}
			break;
			case 3004:// exit (login timeout needs re-login)
				ApplicationEx.getInstance().showMessageDialog(
				    activity, activity.getString(R.string.prompt),
				    activity.getString(R.string.exit_login_timeout), true, LoginActivity.class
				);
			break;
			default:
				ToastUtil
				    .showToast(
				        activity,
				        activity
				            .getString(R.string.the_query_operation_power_current_room_air_conditioning_failure)
				    );
			break;
		}

	}

}
