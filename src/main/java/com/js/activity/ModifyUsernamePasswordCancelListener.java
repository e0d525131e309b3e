package com.js.activity;

import android.content.DialogInterface;

/**
 * "Cancel" button of a dialog of ModifyUsernamePasswordActivity.
 * Just dismisses the dialog.
 */
final class ModifyUsernamePasswordCancelListener implements DialogInterface.OnClickListener {

    final ModifyUsernamePasswordActivity activity;

    ModifyUsernamePasswordCancelListener(ModifyUsernamePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Only closes the dialog, so the user stays on this screen and nothing changes.
        dialog.dismiss();
    }
}
