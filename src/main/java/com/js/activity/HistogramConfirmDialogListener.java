package com.js.activity;

import android.content.DialogInterface;

/**
 * Set the confirmation listener event handler of warning dialog on the hourly sleep curve activity
 * class to acknowledge user confirmation, so that the existing setting can be overwritten.
 * 
 */
final class HistogramConfirmDialogListener implements DialogInterface.OnClickListener {

	/** parent listener of this listener */
	final HistogramConfirmClickListener	parent;

	/**
	 * The constructor, used to create the listener instance, which should be associated to one
	 * dialog only.
	 * 
	 * @param parent  the parent listener of this listener
	 */
	HistogramConfirmDialogListener (HistogramConfirmClickListener parent) {
		// The dialog reaches the activity through this parent listener, and this listener keeps no
		// other state.
		this.parent = parent;
	}

	/**
	 * Used to process user clicks on the confirm button of the warning dialog.
	 * 
	 * @param dialog         the dialog that should be dismissed
	 * @param which          the button identifier (such as <code>Dialog.BUTTON1</code>)
	 */
	@Override
	public final void onClick (DialogInterface dialog, int which) {
		// stop the current warning dialog, then proceed with the overwrite
		dialog.dismiss();
		// The dialog is dismissed before the overwrite, so it is already gone when
		// confirmOverwrite runs.
		parent.activity.confirmOverwrite();
	}

}
