package com.js.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Set the listener event handler on the serial-number-password-input activity class to process user
 * clicks on the button which is used to trigger the barcode scanning activity.
 * 
 */
final class InputTerminalCaptureClickListener implements View.OnClickListener {

	/** parent activity of this listener */
	final InputTerminalSerialnoPasswordActivity	activity;

	/**
	 * The constructor, used to create the listener instance, which should be associated to one
	 * control only.
	 * 
	 * @param activity       the parent activity of this listener
	 */
	InputTerminalCaptureClickListener (InputTerminalSerialnoPasswordActivity activity) {
		this.activity = activity;
	}

	/**
	 * Used to process user clicks on the scanning button, which will clear the stored barcode and
	 * launch the barcode scanning activity for a result.
	 * 
	 * @param source         the control being clicked
	 */
	@Override
	public final void onClick (View source) {
		// The soft keyboard is hidden before the scanner opens.
		activity.hideSoftBoard();
		// The stored barcode is cleared first, so a scan that returns nothing cannot leave an
		// earlier code in place.
		ApplicationEx.getInstance().setBarcode("");
		// A serial scanned here is submitted as soon as the activity resumes with it.
		activity.autoSubmitPending = true;
		Intent intent = new Intent(activity, CaptureActivity.class);
		Bundle bundle = new Bundle();
		// The extra "code" = 1 must match the key the scanning activity reads.
		bundle.putInt("code", 1);
		intent.putExtras(bundle);
		// Request code 1 tells this scan result apart from other results returned to the activity.
		activity.startActivityForResult(intent, 1);
	}

}
