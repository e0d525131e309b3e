/*
 * Routes the add-method choice to a screen: index 0 opens AddIRCtrlWithTestActivity and index 1
 * opens AddIRCtrlActivity. Any other index only closes the dialog, which is dismissed first in
 * every case.
 */
package com.dalveria.ir.activity;

import android.content.DialogInterface;

/**
 * IRDevListActivity：DialogInterface.OnClickListener
 */
final class AddMethodDialogListener implements DialogInterface.OnClickListener {
    final IRDevListActivity activity;

    AddMethodDialogListener(IRDevListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (which == 0) {
            IRDevListActivity.openActivity(this.activity, AddIRCtrlWithTestActivity.class);
        }
        else if (which == 1) {
            IRDevListActivity.openActivity(this.activity, AddIRCtrlActivity.class);
        }
    }
}
