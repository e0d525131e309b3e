/*
 * Dialog button handler that always dismisses the dialog, then opens the target class through
 * ApplicationEx.startActivityClearTop only when finishAfter is set and the target class is
 * non-null.
 */
package com.js.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

final class ConfirmDialogClickListener implements OnClickListener {
    final ApplicationEx app;
    private final boolean finishAfter;
    private final Class targetClass;
    private final Context context;

    ConfirmDialogClickListener(ApplicationEx app, boolean finishAfter, Class targetClass, Context context) {
        this.app = app;
        this.finishAfter = finishAfter;
        this.targetClass = targetClass;
        this.context = context;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // A null target class skips navigation even when finishAfter is true, so the user stays on
        // the current screen.
        if (this.finishAfter && this.targetClass != null) {
            ApplicationEx.startActivityClearTop(this.context, this.targetClass);
        }
    }
}
