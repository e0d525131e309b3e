/*
 * Closes a MainActivity dialog when its button is pressed; the click itself does not use the
 * stored activity.
 */
package com.js.activity;

import android.content.DialogInterface;

/**
 * Dismiss-only listener for a dialog of MainActivity.
 */
final class DismissDialogListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    DismissDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
