/*
 * Moves NewTerminalSetActivity from the not-found prompt to the password entry.
 */
package com.js.activity;

import android.view.View;

/**
 * OK on the prompt shown when the terminal's set-up network is not found: the prompt closes and
 * the terminal's password is asked for.
 */
final class PasswordDialogOkListener implements View.OnClickListener {

	private final NewTerminalSetActivity activity;

	PasswordDialogOkListener(NewTerminalSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.passwordDialog.dismiss();
		// The reference is cleared after the dismiss and before the next dialog opens, so
		// passwordDialog never points at a closed prompt.
		activity.passwordDialog = null;
		activity.showEnterPasswordDialog();
	}
}
