/*
 * Renames the remote on the rename screen. It validates the entered name and updates every row
 * whose name equals the current label. It then returns to the device list with clear-top.
 */
package com.dalveria.ir.activity;

import android.view.View;

import com.js.ac_orient.R;
import com.js.activity.ApplicationEx;
import com.js.utility.DatabaseHelper;
import com.js.utility.ToastUtil;

/**
 * ModiIRCtrlNameActivity：OnClickListener
 */
final class ModiNameSaveListener implements View.OnClickListener {
    final ModiIRCtrlNameActivity activity;

    ModiNameSaveListener(ModiIRCtrlNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String str = this.activity.nameEdit.getText().toString()
                .trim();

        if (str == null) {
            str = this.activity.getString(R.string.device_name_can_not_be_empty);
            if (!"".equals(str)) {
                ToastUtil.showToast(this.activity, str);
            }
        } else {

            str = str.trim();

            // An empty name shows the device_name_can_not_be_empty resource text, and only when
            // that text is itself not empty.
            if (str.length() <= 0) {
                str = this.activity.getString(R.string.device_name_can_not_be_empty);
                if (!"".equals(str)) {
                    ToastUtil.showToast(this.activity, str);
                }
            } else {
                // Both names have their single quotes doubled. For example, renaming "Kid's room"
                // to "Den" gives UPDATE IRDEV_LIST_2 SET name='Den' WHERE name='Kid''s room'.
                try {

                    // 名称中的单引号需转义
                    String sql = String.format(
                            "UPDATE %s SET name='%s' WHERE name='%s'",
                            "IRDEV_LIST_2", str.replace("'", "''"),
                            String.valueOf(this.activity.device.label).replace("'", "''"));

                    System.out.println(sql);

                    DatabaseHelper databaseHelper = new DatabaseHelper();
                    databaseHelper.executeSql(this.activity, sql);

                    // This line is reached only when the update call does not throw; an exception
                    // is printed and the user stays on this screen.
                    ApplicationEx.getInstance().startActivityClearTop(this.activity, IRDevListActivity.class);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
