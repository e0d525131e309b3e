/*
 * Closes the add-with-test activity when its view is clicked, without sending or saving anything.
 */
package com.dalveria.ir.activity;

import android.view.View;

final class AddIrCtrlFinishListener implements View.OnClickListener {
    final AddIRCtrlWithTestActivity activity;

    AddIrCtrlFinishListener(AddIRCtrlWithTestActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        activity.finish();
    }
}
