/*
 * Renames the selected remote from the rename dialog on the device list. It checks that the typed
 * name is not empty, updates the database row of the selected entry by id and redraws the list.
 */
package com.dalveria.ir.activity;

import android.content.DialogInterface;
import android.widget.EditText;

import com.dalveria.ir.state.IrFrameBuilder;
import com.js.activity.ApplicationEx;
import com.js.utility.DatabaseHelper;
import com.js.utility.ToastUtil;

/**
 * IRDevListActivity：DialogInterface.OnClickListener
 */
final class RenameDevListener implements DialogInterface.OnClickListener {
    final IRDevListActivity activity;
    /**
     * The text field of the rename dialog, read when the button is clicked.
     */
    private final EditText nameInput;

    RenameDevListener(IRDevListActivity activity, EditText nameInput) {
        this.activity = activity;
        this.nameInput = nameInput;
    }

    @Override
    public final void onClick(DialogInterface dialog,
                              int which) {
        String newName = this.nameInput.getText().toString().trim();
        if ((newName == null) || (newName.length() <= 0)) {
            ToastUtil.showToast(this.activity, "遥控器名称不能为空.");
            return;
        }

        // Dismissal happens only after the name passes the empty check.
        dialog.dismiss();

        int selectIndex = ApplicationEx.getSelectedIndex();
        // The row is found by using the entry's padding field as id, and quotes in the new name
        // are doubled. For example, "Mom's AC" with padding 4 gives SET name='Mom''s AC' WHERE
        // id=4.
        IrFrameBuilder builder = (IrFrameBuilder) ApplicationEx
                .getRemoteList().get(selectIndex);

        // 执行数据库的更新操作, 名称中的单引号需转义
        String updateString = String.format(
                "UPDATE %s SET name='%s' WHERE id=%d", "IRDEV_LIST_2",
                newName.replace("'", "''"), builder.padding);
        System.out.println(updateString);
        DatabaseHelper databaseHelper = new DatabaseHelper();
        databaseHelper.executeSql(this.activity, updateString);

        // 列表重绘
        this.activity.refreshList();
    }
}
