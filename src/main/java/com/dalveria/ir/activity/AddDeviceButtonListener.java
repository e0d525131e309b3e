/*
 * Opens the add-remote dialog when the add button is clicked, offering an air-conditioner item and
 * a fan item; the chosen index goes to the activity's confirmListener.
 */
package com.dalveria.ir.activity;

import android.view.View;

/**
 * IRDevListActivity：OnClickListener
 */
final class AddDeviceButtonListener implements View.OnClickListener {
    final IRDevListActivity activity;

    AddDeviceButtonListener(IRDevListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String[] items = {"空调", "电风扇"};
        IRDevListActivity
                .createActionDialog(this.activity, "添加遥控器", items,
                        this.activity.confirmListener).show();
    }
}
