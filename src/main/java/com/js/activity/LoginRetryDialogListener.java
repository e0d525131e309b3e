package com.js.activity;

import android.content.DialogInterface;

/**
 * Dialog button listener that sends empty message 2 to LoginActivity's dialogHandler before
 * dismissing the dialog, so the follow-up is left to that handler.
 */
final class LoginRetryDialogListener implements DialogInterface.OnClickListener
{
    LoginRetryDialogListener(final LoginActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        activity.dialogHandler.sendEmptyMessage(2);
        dialog.dismiss();
    }

    private final LoginActivity activity;
}
