/*
 * Opens the control screen for a tapped remote. It records the tapped position both persistently
 * and as the in-memory selection, then looks up the entry in the shared list. A deviceType of 0
 * starts IRCtrlMainActivity and a deviceType of 1 starts ElectricFanMainActivity, each with a
 * LeftButtonTitle extra. Any other type only records the selection.
 */
package com.dalveria.ir.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dalveria.ir.state.IrFrameBuilder;
import com.js.ac_orient.R;
import com.js.activity.ApplicationEx;

/**
 * IRDevListActivity：OnItemClickListener
 */
final class DevListItemClickListener implements AdapterView.OnItemClickListener {
    final IRDevListActivity activity;

    DevListItemClickListener(IRDevListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view,
                                  int position, long id) {
        System.out.println(activity.getString(R.string.current_value)
                + position);
        // The index is stored before the screen starts because the selection is held in
        // ApplicationEx and is not passed in the intent.
        ApplicationEx.getInstance().saveLastSelectedIndex(position);
        ApplicationEx.setSelectedIndex(position);

        IrFrameBuilder builder = (IrFrameBuilder) ApplicationEx.getRemoteList().get
                (position);

        if (builder.deviceType == 0) {
            Intent intent = new Intent();
            intent.setClass(activity, IRCtrlMainActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("LeftButtonTitle",
                    activity.getString(R.string.irdevice_list));
            intent.putExtras(bundle);
            // Both branches use request code 0, so the returned result can't be told apart by
            // request code.
            activity.startActivityForResult(intent, 0);
        } else if (builder.deviceType == 1) {
            Intent intent = new Intent();
            intent
                    .setClass(activity, ElectricFanMainActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("LeftButtonTitle",
                    activity.getString(R.string.btn_fan_device));
            intent.putExtras(bundle);
            activity.startActivityForResult(intent, 0);
        }
    }
}
