/*
 * Closes the rename screen by finishing ModiIRCtrlNameActivity, with no change to the stored name.
 */
package com.dalveria.ir.activity;

import android.view.View;

/**
 * ModiIRCtrlNameActivity：OnClickListener
 */
final class ModiNameCloseListener implements View.OnClickListener {
    final ModiIRCtrlNameActivity activity;

    ModiNameCloseListener(ModiIRCtrlNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
