/*
 * Adds nothing to ListDialogCloseListener. It only gives this dialog's close button a type of its
 * own.
 */
package com.dalveria.ir.activity;

/**
 * Close button of the more-functions list dialog.
 */
final class MoreFuncCloseListener extends ListDialogCloseListener {
    MoreFuncCloseListener(IRCtrlMainActivity activity) {
        super(activity);
    }
}
