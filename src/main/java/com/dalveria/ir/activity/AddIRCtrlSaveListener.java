/*
 * Saves a new remote entered on the add screen. It reads the entered name and type, and rejects an
 * empty value or a name already in the shared remote list. Otherwise it stores a row through
 * DbTables.insertAppliance and returns to the device list. The type string decides which flag
 * values go into the insert. The shared list in ApplicationEx is only read here.
 */
package com.dalveria.ir.activity;

import android.view.View;

import com.dalveria.ir.state.IrFrameBuilder;
import com.js.db.DbTables;
import com.js.activity.ApplicationEx;
import com.js.utility.ToastUtil;

/**
 * AddIRCtrlActivity：OnClickListener
 */
final class AddIRCtrlSaveListener implements View.OnClickListener {
    final AddIRCtrlActivity activity;

    AddIRCtrlSaveListener(AddIRCtrlActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String deviceName = this.activity.deviceNameEdit.getText()
                .toString().trim();
        // The type is lowercased so that input typed in upper case still matches the lowercase
        // literals below; for example "RN02H/BG" becomes "rn02h/bg".
        String deviceType = this.activity.irTypeInput.getText()
                .toString().trim().toLowerCase();

        if ((deviceName == null) || (deviceName.length() <= 0)) {

            ToastUtil.showToast(this.activity, "遥控器名称不能为空.");
        } else if ((deviceType == null) || (deviceType.length() <= 0)) {

            ToastUtil.showToast(this.activity, "遥控器类型不能为空.");
            return;
        } else {
            boolean flag = false;
            // The name check ignores case and covers every entry of the shared list, so "Bedroom"
            // blocks "bedroom"; the loop stops at the first match.
            for (int i = 0; i < ApplicationEx.getRemoteList().size(); i++) {
                if (((IrFrameBuilder) ApplicationEx
                        .getRemoteList().get(i)).label.equalsIgnoreCase
                        (deviceName)) {
                    flag = true;
                    break;
                }
            }
            if (flag) {
                ToastUtil.showToast(this.activity, "已有相同名称的遥控器");
            } else {
                // There are three groups of type strings. The first four pass 1, 1 as the last two
                // insert values, and the next nine pass 1, 0. Any other type, including one not
                // listed, passes 0, 0. deviceName is passed for both text arguments.
                if ((deviceType.equals("rn02h/bg"))
                        || (deviceType.equals("rn02h/bg(x)"))
                        || (deviceType.equals("rn02j/bg"))
                        || (deviceType.equals("rn02m/bg"))) {

                    DbTables.insertAppliance(activity, deviceName,
                            deviceName, 0, 1, 1);
                } else if ((deviceType.equals("rn01d/bg"))
                        || (deviceType.equals("rn01e/bg"))
                        || (deviceType.equals("rn02c/bg"))
                        || (deviceType.equals("rn02c/bg(hl)"))
                        || (deviceType.equals("rn02c/bg(x)"))
                        || (deviceType.equals("rn02c/bg-m"))
                        || (deviceType.equals("rn02c/bg-m(hl)"))
                        || (deviceType.equals("rn02d/bg"))
                        || (deviceType.equals("rn02d/bg-m"))) {

                    DbTables.insertAppliance(activity, deviceName,
                            deviceName, 0, 1, 0);
                } else {
                    DbTables.insertAppliance(activity, deviceName,
                            deviceName, 0, 0, 0);
                }

                ToastUtil.showToast(this.activity, String.format("遥控器:%s[%s]添加成功!",
                        deviceName, deviceType));

                ApplicationEx.getInstance();
                // IRDevListActivity is started with clear-top only after the insert call. The
                // validation branches above leave the user on this screen.
                ApplicationEx.startActivityClearTop(this.activity,
                        IRDevListActivity.class);
            }
        }
    }
}
