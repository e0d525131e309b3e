/*
 * Dialog button handler for the help screen that only dismisses the dialog and calls nothing on
 * the activity.
 */
package com.js.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

final class HelpDismissClickListener implements OnClickListener {
    final SystemHelpActivity activity;

    HelpDismissClickListener(SystemHelpActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
