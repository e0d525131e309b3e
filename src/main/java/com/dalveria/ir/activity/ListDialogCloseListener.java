/*
 * Shared close handler that the four list-dialog close listeners extend. By reflection, it looks
 * up mShowing on the superclass of the dialog's runtime class, sets it to true, and then dismisses
 * the dialog.
 */
package com.dalveria.ir.activity;

import android.content.DialogInterface;

import java.lang.reflect.Field;

/**
 * Close button of IRCtrlMainActivity's list dialogs.
 */
class ListDialogCloseListener implements DialogInterface.OnClickListener {
    final IRCtrlMainActivity activity;

    ListDialogCloseListener(IRCtrlMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The item listeners clear the dialog's mShowing flag to keep it open, and dismiss does
        // nothing while it is false, so it is set back before the dialog is dismissed.
        try {
            Field field = dialog.getClass().getSuperclass()
                    .getDeclaredField("mShowing");
            field.setAccessible(true);
            field.set(dialog, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog.dismiss();
    }
}
