/*
 * Deletes the remote shown on the rename screen by matching its name, then returns to the device
 * list with clear-top.
 */
package com.dalveria.ir.activity;

import android.content.DialogInterface;

import com.js.activity.ApplicationEx;
import com.js.utility.DatabaseHelper;

/**
 * ModiIRCtrlNameActivity：DialogInterface.OnClickListener
 */
final class ModiNameDeleteConfirmListener implements DialogInterface.OnClickListener {
    final ModiNameDeleteClickListener owner;

    ModiNameDeleteConfirmListener(ModiNameDeleteClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog,
                              int which) {
        dialog.dismiss();
        // Rows are matched by name, so every row with that label is deleted. Single quotes are
        // doubled, so "Tom's fan" becomes 'Tom''s fan' in the SQL. A null label becomes the text
        // "null" through String.valueOf.
        try {
            // 名称中的单引号需转义
            String sql = String.format("DELETE FROM %s WHERE name='%s'",
                    "IRDEV_LIST_2",
                    String.valueOf(this.owner.activity.device.label).replace("'", "''"));

            System.out.println(sql);

            DatabaseHelper databaseHelper = new DatabaseHelper();
            databaseHelper.executeSql(this.owner.activity, sql);

            // This line is reached only if the delete call does not throw; an exception is printed
            // and swallowed, and the screen stays open.
            ApplicationEx.getInstance().startActivityClearTop(this.owner.activity, IRDevListActivity.class);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
