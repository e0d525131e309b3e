/*
 * Dialog button listener that sends empty message 1 to LoginActivity's dialogHandler and then
 * dismisses the dialog, leaving the reaction to that handler.
 */
package com.js.activity;

import android.content.DialogInterface;

final class LoginCancelDialogListener implements DialogInterface.OnClickListener
{
    LoginCancelDialogListener(final LoginActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        activity.dialogHandler.sendEmptyMessage(1);
        dialog.dismiss();
    }

    private final LoginActivity activity;
}
