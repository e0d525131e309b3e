/*
 * Closes ModifyDeviceNameActivity on click without sending a request or saving anything, so a name
 * that was typed but not submitted is not stored.
 */
package com.js.activity;

import android.view.View;

/**
 * Click listener that just finishes ModifyDeviceNameActivity.
 */
final class ModifyDeviceNameCloseListener implements View.OnClickListener {

    final ModifyDeviceNameActivity activity;

    ModifyDeviceNameCloseListener(ModifyDeviceNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
