/*
 * Cancel button of the delete confirmation on the rename screen; it only dismisses the dialog, so
 * nothing is deleted and the screen stays open.
 */
package com.dalveria.ir.activity;

import android.content.DialogInterface;

/**
 * ModiIRCtrlNameActivity：DialogInterface.OnClickListener
 */
final class ModiNameDeleteCancelListener implements DialogInterface.OnClickListener {
    final ModiNameDeleteClickListener owner;

    ModiNameDeleteCancelListener(ModiNameDeleteClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog,
                              int which) {
        dialog.dismiss();
    }
}
