package com.js.activity;

import android.content.DialogInterface;

/**
 * "OK" button of a dialog of MonitorActivity. Dismisses the dialog and
 * goes to the login activity.
 */
final class MonitorLoginRedirectListener implements DialogInterface.OnClickListener {

    final MonitorActivity activity;

    MonitorLoginRedirectListener(MonitorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Close the dialog first, then start LoginActivity. which is ignored, so any button of the
        // dialog leads there.
        dialog.dismiss();
        ApplicationEx.getInstance();
        ApplicationEx.startActivityClearTop(this.activity, LoginActivity.class);
    }
}
