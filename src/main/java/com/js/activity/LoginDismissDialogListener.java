/*
 * Dialog button listener that only dismisses the dialog it is attached to; the held LoginActivity
 * is never touched.
 */
package com.js.activity;

import android.content.DialogInterface;

final class LoginDismissDialogListener implements DialogInterface.OnClickListener
{
    LoginDismissDialogListener(final LoginActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }

    private final LoginActivity activity;
}
