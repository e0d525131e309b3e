/*
 * Adds no behaviour to ListDialogCloseListener. It only gives the wind-direction check-list
 * dialog's close button a distinct type.
 */
package com.dalveria.ir.activity;

/**
 * Close button of the wind-direction check list dialog.
 */
final class WindDirectionMultiCloseListener extends ListDialogCloseListener {
    WindDirectionMultiCloseListener(IRCtrlMainActivity activity) {
        super(activity);
    }
}
