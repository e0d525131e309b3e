/*
 * Click listener that holds its AddIRCtrlActivity only so that onClick can finish it.
 */
package com.dalveria.ir.activity;

import android.view.View;

/**
 * Closes the add-by-model screen without saving anything.
 */
final class AddIRCtrlLeftClickListener implements View.OnClickListener {
    final AddIRCtrlActivity activity;

    AddIRCtrlLeftClickListener(AddIRCtrlActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        activity.finish();
    }
}
