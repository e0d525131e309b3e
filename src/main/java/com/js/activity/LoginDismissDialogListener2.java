/*
 * Behaves exactly like LoginDismissDialogListener: any button press dismisses the dialog, and
 * nothing else happens.
 */
package com.js.activity;

import android.content.DialogInterface;

final class LoginDismissDialogListener2 implements DialogInterface.OnClickListener
{
    LoginDismissDialogListener2(final LoginActivity activity)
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
