/*
 * Dialog button handler that dismisses the dialog and then sets the SlipButton passed at
 * construction to checked, so the switch ends up on.
 */
package com.js.activity;

import android.content.DialogInterface;

import com.js.view.SlipButton;

final class SlipButtonConfirmListener implements DialogInterface.OnClickListener {
	private final SlipButton slipButton;
	final ComfortableSleepActivity activity;
	
	SlipButtonConfirmListener(ComfortableSleepActivity activity, SlipButton slipButton) {
		super();
		this.activity = activity;
		this.slipButton = slipButton;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		slipButton.setChecked(true);
	}
}
