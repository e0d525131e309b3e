package com.js.activity;

import android.content.DialogInterface;

/**
 * "OK" button of a dialog of ModifyUsernamePasswordActivity.
 * Dismisses the dialog and goes to the LoginActivity.
 */
final class ModifyUsernamePasswordConfirmListener implements DialogInterface.OnClickListener {

    final ModifyUsernamePasswordActivity activity;

    ModifyUsernamePasswordConfirmListener(ModifyUsernamePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Close the dialog, then start LoginActivity. which is not checked, so any button wired to
        // this listener leads there.
        dialog.dismiss();
        ApplicationEx.getInstance();
        ApplicationEx.startActivityClearTop(this.activity, LoginActivity.class);
    }
}
