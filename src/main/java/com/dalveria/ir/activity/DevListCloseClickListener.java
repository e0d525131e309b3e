/*
 * Closes the device list screen by finishing IRDevListActivity when its close button is clicked.
 */
package com.dalveria.ir.activity;

import android.view.View;

/**
 * IRDevListActivity：OnClickListener
 */
final class DevListCloseClickListener implements View.OnClickListener {
    final IRDevListActivity activity;

    DevListCloseClickListener(IRDevListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
