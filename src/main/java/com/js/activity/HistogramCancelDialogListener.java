package com.js.activity;

import android.content.DialogInterface;

/**
 * Set the cancellation listener event handler of warning dialog on the hourly sleep curve activity
 * class to acknowledge user cancellation, so that the curve will not be stored.
 * 
 */
final class HistogramCancelDialogListener implements DialogInterface.OnClickListener {

	/** parent listener of this listener */
	final HistogramConfirmClickListener	parent;

	/**
	 * The constructor, used to create the listener instance, which should be associated to one
	 * dialog only.
	 * 
	 * @param parent  the parent listener of this listener
	 */
	HistogramCancelDialogListener (HistogramConfirmClickListener parent) {
		// The parent is kept but never read. Cancelling only dismisses the dialog, and the earlier
		// transmitCurve call is not undone.
		this.parent = parent;
	}

	/**
	 * Used to process user clicks on the cancel button of the warning dialog. As user has
	 * cancelled, the curve will not be stored.
	 * 
	 * @param dialog         the dialog that should be dismissed
	 * @param which          the button identifier (such as <code>Dialog.BUTTON1</code>)
	 */
	@Override
	public final void onClick (DialogInterface dialog, int which) {
		// stop dialog without any further action
		dialog.dismiss();
	}

}
