/*
 * Applies the wind-direction choice. It stores the index and maps it onto irState's frameH, plus
 * frameI or frameJ, depending on irState.variant. It then sends key 7 with the resulting frameH
 * and refreshes the UI.
 */
package com.dalveria.ir.activity;

import android.content.DialogInterface;

import java.lang.reflect.Field;

/**
 * IRCtrlMainActivity：DialogInterface.OnClickListener
 */
final class ModeDialogClickListener implements DialogInterface.OnClickListener {
    final IRCtrlMainActivity activity;

    ModeDialogClickListener(IRCtrlMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog,
                              int which) {
        // Reflection clears mShowing on the dialog's superclass; errors are printed and ignored.
        try {
            Field field = dialog.getClass().getSuperclass()
                    .getDeclaredField("mShowing");
            field.setAccessible(true);
            field.set(dialog, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        IRCtrlMainActivity.windDirectionSelection = which;
        // frameH starts as the raw index, so an index outside 0 to 3 is sent unchanged.
        activity.irState.frameH = which;

        // For variant 0 the last two choices are swapped: index 2 gives frameH 3 and index 3 gives
        // frameH 2, while 0 and 1 map to themselves.
        if (activity.irState.variant == 0) {
            switch (which) {
                default:
                    break;
                case 0:
                    activity.irState.frameH = 0;
                    break;
                case 1:
                    activity.irState.frameH = 1;
                    break;
                case 2:
                    activity.irState.frameH = 3;
                    break;
                case 3:
                    activity.irState.frameH = 2;
                    break;
            }
        } else {
            // Other variants keep frameH equal to the index. They also copy the index into frameI
            // for 0 and 1 or into frameJ for 2 and 3, the same values OptionChoiceListener writes.
            switch (which) {
                default:
                    break;
                case 0:
                    activity.irState.frameH = 0;
                    activity.irState.frameI = 0;
                    break;
                case 1:
                    activity.irState.frameH = 1;
                    activity.irState.frameI = 1;
                    break;
                case 2:
                    activity.irState.frameH = 2;
                    activity.irState.frameJ = 2;
                    break;
                case 3:
                    activity.irState.frameH = 3;
                    activity.irState.frameJ = 3;
                    break;
            }
        }
        byte[] frame = activity.irState.buildKeyFrame(7,
                activity.irState.frameH);
        activity.sendIrData(activity.irState.carrierFrequency,
                frame);
        activity.refreshUi();
    }
}
