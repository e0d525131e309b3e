/*
 * Adds no behaviour to ListDialogCloseListener. It only gives the check-list dialog's close button
 * a distinct type.
 */
package com.dalveria.ir.activity;

/**
 * Close button of the more-functions check list dialog.
 */
final class MoreFuncMultiCloseListener extends ListDialogCloseListener {
    MoreFuncMultiCloseListener(IRCtrlMainActivity activity) {
        super(activity);
    }
}
