/*
 * Dialog button listener for the device list that only dismisses the dialog; the button index is
 * ignored, so each button using it behaves the same.
 */
package com.dalveria.ir.activity;

import android.content.DialogInterface;

/**
 * IRDevListActivity：DialogInterface.OnClickListener
 */
final class DevListCloseDialogListener implements DialogInterface.OnClickListener {
    final IRDevListActivity activity;

    DevListCloseDialogListener(IRDevListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog,
                              int which) {
        dialog.dismiss();
    }
}
