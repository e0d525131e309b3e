/*
 * Records the tapped row of the user-list dialog in the static LoginActivity.selectedUserIndex,
 * which the select and delete listeners read when confirmed.
 */
package com.js.activity;

import android.content.DialogInterface;

final class LoginDialogItemListener implements DialogInterface.OnClickListener
{
    LoginDialogItemListener(final LoginActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        LoginActivity.selectedUserIndex = which;
    }

    private final LoginActivity activity;
}
