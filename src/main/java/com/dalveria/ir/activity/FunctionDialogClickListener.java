/*
 * Applies a choice from the more-functions dialog to irState and sends it. Each index is first
 * checked against the current state, and a rejected choice only shows a toast. An accepted choice
 * is built into a frame and sent at irState.carrierFrequency, and then the UI is refreshed. Index
 * 4 toggles repeat and sends a full buildFrame result; the other indexes send a key frame.
 */
package com.dalveria.ir.activity;

import android.content.DialogInterface;

import com.js.activity.ApplicationEx;
import com.js.utility.ToastUtil;

import java.lang.reflect.Field;

/**
 * IRCtrlMainActivity：DialogInterface.OnClickListener
 */
final class FunctionDialogClickListener implements DialogInterface.OnClickListener {
    final IRCtrlMainActivity activity;

    FunctionDialogClickListener(IRCtrlMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog,
                              int which) {
        // Clears the private mShowing field of the dialog's superclass through reflection; any
        // failure is only printed and the choice is still applied.
        try {
            Field field = dialog.getClass().getSuperclass()
                    .getDeclaredField("mShowing");
            field.setAccessible(true);
            field.set(dialog, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The index goes into a static field of IRCtrlMainActivity before validation, so it is
        // updated even when the choice is then rejected.
        IRCtrlMainActivity.moreFuncSelection = which;

        // i is the key passed to buildKeyFrame, and -2 selects the repeat toggle path instead. An
        // index outside 0 to 4 leaves i at -1 and still sends buildKeyFrame(-1, 1).
        int i = -1;
        switch (which) {
            default:
                break;

            case 0:
                if (ApplicationEx.getSelectedIndex() != 2) {
                    ToastUtil.showToast(this.activity, "净化功能只在高级型的空调上有效.");
                    return;
                }
                i = 1;
                break;

            case 1:
                // variant 0 is rejected first, then mode 0. An accepted choice resets protocol to
                // 6 and dataByte to 0 before key 3 is sent.
                if (activity.irState.variant == 0) {
                    ToastUtil.showToast(this.activity, "睿风只在舒适型和高级型的空调上有效.");
                    return;
                }
                if (activity.irState.mode == 0) {
                    ToastUtil.showToast(this.activity, "关机状态下不支此功能.");
                    return;
                }
                activity.irState.protocol = 6;
                activity.irState.dataByte = 0;
                i = 3;
                break;

            case 2:
                if ((activity.irState.encoding != 1)
                        && (activity.irState.encoding != 4)) {
                    ToastUtil.showToast(this.activity, "电辅热功能只在自动和制热模式下有效.");
                    return;
                }
                i = 4;
                break;
            case 3:
                if ((activity.irState.encoding != 2)
                        && (activity.irState.encoding != 3)) {
                    ToastUtil.showToast(this.activity, "干燥功能只在制冷模式和抽湿模式下有效.");
                    return;
                }
                i = 5;
                break;
            case 4:
                if (activity.irState.mode == 0) {
                    ToastUtil.showToast(this.activity, "关机状态下不支持省电功能.");
                    return;
                }
                if ((activity.irState.encoding == 5)
                        || (activity.irState.encoding == 3)) {
                    ToastUtil.showToast(this.activity, "抽湿和送风模式不支持省电功能.");
                    return;
                }
                i = -2;
        }
        if (i == -2) {
            // A repeat of 1 becomes 0 and nothing else changes. Any other value becomes 1 and also
            // sets protocol 6, dataByte 0 and frameE 0.
            if (activity.irState.repeat == 1) {
                activity.irState.repeat = 0;
            } else {
                activity.irState.repeat = 1;
                activity.irState.protocol = 6;
                activity.irState.dataByte = 0;
                activity.irState.frameE = 0;
            }
            byte[] frame = activity.irState.buildFrame();
            activity.sendIrData(activity.irState.carrierFrequency,
                    frame);
        } else {
            byte[] keyFrame = activity.irState.buildKeyFrame(i, 1);
            activity.sendIrData(activity.irState.carrierFrequency,
                    keyFrame);
        }
        activity.refreshUi();
    }
}
