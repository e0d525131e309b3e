/*
 * Deletes the remote the user picked. It reads the selected index stored by the list item
 * listeners and takes that entry from the shared list. It then deletes the entry's database row by
 * id and redraws the list.
 */
package com.dalveria.ir.activity;

import android.content.DialogInterface;

import com.dalveria.ir.state.IrFrameBuilder;
import com.js.activity.ApplicationEx;
import com.js.utility.DatabaseHelper;

/**
 * IRDevListActivity：DialogInterface.OnClickListener
 */
final class DeleteDevListItemListener implements DialogInterface.OnClickListener {
    final DevListItemMenuListener owner;

    DeleteDevListItemListener(DevListItemMenuListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog,
                              int which) {

        int selectIndex = ApplicationEx.getSelectedIndex();
        // The row id comes from the entry's padding field, formatted with %d, so a padding of 7
        // gives DELETE FROM IRDEV_LIST_2 WHERE id=7.
        IrFrameBuilder builder = (IrFrameBuilder) ApplicationEx
                .getRemoteList().get(selectIndex);

        // 执行数据库的删除操作
        String deleteString = String.format("DELETE FROM %s WHERE id=%d",
                "IRDEV_LIST_2", builder.padding);
        System.out.println(deleteString);
        DatabaseHelper databaseHelper = new DatabaseHelper();
        databaseHelper.executeSql(this.owner.activity, deleteString);

        // 列表重绘
        this.owner.activity.refreshList();
    }
}
