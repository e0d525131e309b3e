/*
 * Acts on the options of a long-pressed remote. Index 0 opens the activity's rename dialog. Index
 * 1 asks for confirmation in an AlertDialog whose confirm button runs DeleteDevListItemListener.
 */
package com.dalveria.ir.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * IRDevListActivity：DialogInterface.OnClickListener
 */
final class DevListItemMenuListener implements DialogInterface.OnClickListener {
    final IRDevListActivity activity;

    DevListItemMenuListener(IRDevListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog,
                              int which) {
        dialog.dismiss();
        if (which == 0) {
            IRDevListActivity.showRenameDialog(this.activity);
            return;
        }
        if (which == 1) {
            // Both button listeners receive this object and reach the activity through its
            // activity field; the entry to delete is read from the stored selection when confirm
            // is pressed.
            new AlertDialog.Builder(this.activity)
                    .setTitle("您确定要删除此遥控器吗？")
                    .setIcon(android.R.drawable.ic_dialog_info)
                    .setPositiveButton("确定",
                            new DeleteDevListItemListener(this))
                    .setNegativeButton("取消", new DeleteCancelListener(this))
                    .show();
        }
    }
}
