/*
 * Dialog button listener for the device list whose only work is to dismiss the dialog, whatever
 * button index is passed in.
 */
package com.dalveria.ir.activity;

import android.content.DialogInterface;

/**
 * IRDevListActivity：DialogInterface.OnClickListener
 */
final class DevListDialogDismissListener implements DialogInterface.OnClickListener {
    final IRDevListActivity activity;

    DevListDialogDismissListener(IRDevListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
