/*
 * Handles the two check items of a multi-choice dialog on the control screen. Each toggle sets
 * irState's frameH and frameI or frameJ, then sends key 7 with frameH and refreshes the UI.
 */
package com.dalveria.ir.activity;

import android.content.DialogInterface;

import java.lang.reflect.Field;

/**
 * IRCtrlMainActivity：DialogInterface.OnMultiChoiceClickListener
 */
final class OptionChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
    final IRCtrlMainActivity activity;

    OptionChoiceListener(IRCtrlMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog,
                              int which, boolean isChecked) {
        // Clears mShowing through reflection; a failure is printed and the change is still sent.
        try {
            Field field = dialog.getClass().getSuperclass()
                    .getDeclaredField("mShowing");
            field.setAccessible(true);
            field.set(dialog, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Item 0 gives 1 when checked and 0 when unchecked, and item 1 gives 3 when checked and 2
        // when unchecked. Any other item leaves the state unchanged but still resends key 7.
        if (which == 0) {
            if (isChecked) {
                activity.irState.frameH = 1;
                activity.irState.frameI = 1;
            } else {
                activity.irState.frameH = 0;
                activity.irState.frameI = 0;
            }
        } else if (which == 1) {
            if (isChecked) {
                activity.irState.frameH = 3;
                activity.irState.frameJ = 3;
            } else {
                activity.irState.frameH = 2;
                activity.irState.frameJ = 2;
            }
        }
        byte[] frame = activity.irState.buildKeyFrame(7,
                activity.irState.frameH);
        activity.sendIrData(activity.irState.carrierFrequency,
                frame);
        activity.refreshUi();
    }
}
