/*
 * Handles the choice in the add-remote dialog. Index 0 opens a second dialog asking how to add the
 * remote. Index 1 adds a fixed fan entry to the database, unless the shared list already holds
 * that name, and then refreshes the list. Any other index only closes the dialog.
 */
package com.dalveria.ir.activity;

import android.content.DialogInterface;

import com.dalveria.ir.state.IrFrameBuilder;
import com.js.db.DbTables;
import com.js.activity.ApplicationEx;
import com.js.utility.ToastUtil;

/**
 * IRDevListActivity：DialogInterface.OnClickListener
 */
final class AddMethodChoiceListener implements DialogInterface.OnClickListener {
    final IRDevListActivity activity;

    AddMethodChoiceListener(IRDevListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        if (which == 0) {
            String[] items = {"自动添加", "按遥控器型号添加"};
            IRDevListActivity
                    .createAddMethodDialog(this.activity, "添加遥控器方式",
                            items,
                            this.activity.actionListener)
                    .show();
        } else if (which == 1) {

            // The duplicate check uses the same fixed name as the insert below and ignores case,
            // so tapping the fan item a second time only shows a toast.
            boolean flag = false;
            for (int i = 0; i < ApplicationEx.getRemoteList().size(); i++) {
                if (((IrFrameBuilder) ApplicationEx
                        .getRemoteList().get(i)).label.equalsIgnoreCase("美的电风扇")) {
                    flag = true;
                    break;
                }
            }
            if (flag) {
                ToastUtil.showToast(this.activity, "已有相同名称的遥控器");
            } else {
                DbTables.insertAppliance(activity, "美的电风扇", "美的电风扇", 1, 0, 0);
                activity.refreshList();
            }
        }
    }
}
