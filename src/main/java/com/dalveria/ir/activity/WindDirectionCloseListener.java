/*
 * Adds nothing to ListDialogCloseListener. It only gives the wind-direction dialog's close button
 * its own type.
 */
package com.dalveria.ir.activity;

/**
 * Close button of the wind-direction list dialog.
 */
final class WindDirectionCloseListener extends ListDialogCloseListener {
    WindDirectionCloseListener(IRCtrlMainActivity activity) {
        super(activity);
    }
}
