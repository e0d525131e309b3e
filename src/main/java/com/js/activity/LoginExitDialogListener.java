/*
 * Handles the OK button of the exit dialog: it closes the dialog, then ends the whole process
 * through LoginActivity.exitApp.
 */
package com.js.activity;

import android.content.DialogInterface;

final class LoginExitDialogListener implements DialogInterface.OnClickListener
{
    LoginExitDialogListener(final LoginActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        LoginActivity.exitApp();
    }

    private final LoginActivity activity;
}
