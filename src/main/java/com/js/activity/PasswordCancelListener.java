/*
 * Handles Cancel in NewTerminalSetActivity's password dialog: it ignores which dialog and button
 * fired and finishes the activity without reading the dialog.
 */
package com.js.activity;

import android.content.DialogInterface;

/**
 * Cancel in the terminal password dialog closes the set-up screen.
 */
final class PasswordCancelListener implements DialogInterface.OnClickListener {

	private final NewTerminalSetActivity activity;

	PasswordCancelListener(NewTerminalSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
