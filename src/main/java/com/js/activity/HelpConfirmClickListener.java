/*
 * Confirm handler for the help screen's dialog that dismisses the dialog first and then asks the
 * activity to call the service hotline.
 */
package com.js.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

final class HelpConfirmClickListener implements OnClickListener {
    final SystemHelpActivity activity;

    HelpConfirmClickListener(SystemHelpActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.callServiceHotline();
    }
}
