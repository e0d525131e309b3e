/*
 * Click handler for the test button of AddIRCtrlWithTestActivity. It checks the name field against
 * the remotes in ApplicationEx's list. If the name is free, it runs the activity's static helpers
 * in a fixed order: reset the step, set the round, reset the sent count, build the frame, send it.
 */
package com.dalveria.ir.activity;

import android.view.View;

import com.dalveria.ir.state.IrFrameBuilder;
import com.js.activity.ApplicationEx;
import com.js.utility.ToastUtil;

/**
 * Checks the entered name, then starts the learning test at round 2.
 */
final class AddIrCtrlTestListener implements View.OnClickListener {
    final AddIRCtrlWithTestActivity activity;

    AddIrCtrlTestListener(AddIRCtrlWithTestActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        String deviceName = activity.deviceNameEdit.getText().toString().trim();
        // The name is trimmed first, so a name of only spaces is refused as empty.
        if (deviceName==null || deviceName.length()<=0 ) {
            ToastUtil.showToast(activity, "遥控器名称不能为空.");
            return;
        }
        boolean flag = false;
        // Names clash regardless of case, and every list entry must be an IrFrameBuilder or the
        // cast throws.
        for (int i = 0; i < ApplicationEx.getRemoteList().size(); i++) {
            IrFrameBuilder rc = (IrFrameBuilder) ApplicationEx.getRemoteList().get(i);
            if (rc.label.equalsIgnoreCase(deviceName)) {
                flag = true;
                break;
            }
        }
        // On a name clash, the toast is the only effect, and the test state is left untouched.
        if (flag) {
            ToastUtil.showToast(activity, "已有相同名称的遥控器");
            return;
        }
        // buildTestFrame reads testTotal. The round must therefore be set before the frame is
        // built, and the counters reset before it is sent.
        AddIRCtrlWithTestActivity.resetTestStep(activity);
        // Set after the reset so the test always begins at round 2, whatever the reset leaves.
        activity.testTotal = 2;
        AddIRCtrlWithTestActivity.resetSentCount(activity);
        // The frame depends only on the round number, which here is always 2.
        byte[] irData = AddIRCtrlWithTestActivity.buildTestFrame(activity.testTotal);
        AddIRCtrlWithTestActivity.sendTestData(activity, irData);
    }
}
