package com.js.activity;

import android.app.AlertDialog;
import android.view.View;

import com.js.ac_orient.R;
import com.js.utility.ResponseHandler;

/**
 * Set the listener event handler on the hourly sleep curve activity class to process user clicks on
 * the "OK" button. If a sleep mode is already set, a warning dialog lets the user confirm or
 * cancel; otherwise the curve is stored right away.
 * 
 */
final class HistogramConfirmClickListener implements View.OnClickListener {

	/** parent activity of this listener */
	final HistogramActivity	activity;

	/**
	 * The constructor, used to create the listener instance, which should be associated to one
	 * control only.
	 * 
	 * @param activity       the parent activity of this listener
	 */
	HistogramConfirmClickListener (HistogramActivity activity) {
		this.activity = activity;
	}

	/**
	 * Used to process user clicks on the confirm button, which will issue a store operation upon
	 * request. The user will be prompted during the process for confirmation.
	 * 
	 * @param source         the control being clicked
	 */
	@Override
	public final void onClick (View source) {

		// This runs before the mode check, so it happens whether the user later confirms or
		// cancels the warning.
		activity.transmitCurve();

		// if a sleep mode is already set, then give warning
		String response = ResponseHandler.loadCosySleepMode(activity);
		// Only modes "1", "2" and "3" bring up the warning. Comparing on the literal lets a null
		// response fall through to storing the curve directly.
		if ("1".equals(response) || "2".equals(response) || "3".equals(response)) {
			new AlertDialog.Builder(activity)
			    .setTitle(activity.getString(R.string.prompt))
			    .setMessage(activity.getString(R.string.prompt4))
			    .setPositiveButton(
			        activity.getString(R.string.confirm),
			        new HistogramConfirmDialogListener(this)
			    )
			    .setNegativeButton(
			        activity.getString(R.string.cancel), new HistogramCancelDialogListener(this)
			    ).show();
		}
		else {
			// With no sleep mode set, the curve is stored without asking.
			this.activity.storeCurve();
		}
	}

}
