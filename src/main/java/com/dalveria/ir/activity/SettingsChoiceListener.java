/*
 * Reacts to toggles in the settings multi-choice dialog. Each item index is checked against
 * irState's current mode and encoding, a flag in irState is updated, and an option code is picked
 * that decides which IR frame is sent. Rejected toggles return before anything is sent, usually
 * after a toast. Accepted ones end with sendIrData on irState's carrier frequency and a refreshUi
 * call.
 */
package com.dalveria.ir.activity;

import android.content.DialogInterface;

import com.js.activity.ApplicationEx;
import com.js.utility.ToastUtil;

import java.lang.reflect.Field;

final class SettingsChoiceListener implements android.content.DialogInterface.OnMultiChoiceClickListener {

   final IRCtrlMainActivity activity;

   SettingsChoiceListener(IRCtrlMainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which, boolean isChecked) {
      // Starts at 3, so item 1 sends key option 3 whether it is checked or unchecked.
      byte option = 3;
      Field showingField;

      // Marking the dialog as not showing keeps it open after an item is toggled
      try {
         // Looks up the field on the dialog's superclass; if this fails, the error is printed and
         // the toggle is still processed.
         showingField = (dialog.getClass().getSuperclass()).getDeclaredField("mShowing");
         showingField.setAccessible(true);
         showingField.set(dialog, Boolean.valueOf(false));
      } catch (Exception e) {
         e.printStackTrace();
      }

      switch (which) {
         case 0:
            if (ApplicationEx.getSelectedIndex() != 2) {
               ToastUtil.showToast(activity, "净化功能只在高级型的空调上有效.");
               return;
            }
            byte f = isChecked ? (byte) 1 : (byte) 0;
            activity.irState.frameF = f;
            option = 1;
            break;
         case 1:
            if (activity.irState.mode == 0 || activity.irState.encoding != 2) {
               ToastUtil.showToast(activity, "睿风功能只在开机状态，设定模式为制冷模式时有效.");
               return;
            }
            activity.irState.frameL = isChecked ? (byte) 1 : (byte) 0;
            // Turning item 1 on also sets protocol to 6 and clears dataByte, repeat and the E, G
            // and V flags; turning it off leaves them as they were.
            if (activity.irState.frameL == 1) {
               activity.irState.protocol = 6;
               activity.irState.dataByte = 0;
               activity.irState.repeat = 0;
               activity.irState.frameE = 0;
               activity.irState.frameG = 0;
               activity.irState.frameV = 0;
               option = 3;
            }
            break;
         case 2:
            if (activity.irState.encoding != 1 && activity.irState.encoding != 4) {
               ToastUtil.showToast(activity, "电辅热功能只在自动和制热模式下有效.");
               return;
            }
            activity.irState.frameQ = isChecked ? (byte) 1 : (byte) 0;
            option = 4;
            // frameQ is already set by this point, so with mode 0 it is reset to 0 and nothing is
            // sent.
            if (activity.irState.mode == 0) {
               ToastUtil.showToast(activity, "关机状态下不支持电辅热功能.");
               activity.irState.frameQ = 0;
               return;
            }
            break;
         case 3:
            if (activity.irState.encoding != 2 && activity.irState.encoding != 3) {
               ToastUtil.showToast(activity, "干燥功能只在制冷模式和抽湿模式下有效.");
               return;
            }
            // With mode 0 the only way through is unchecking while frameT is non-zero: the flag is
            // cleared and the off frame for option 5 is still sent. Every other mode-0 case clears
            // frameT and returns without a toast.
            if (activity.irState.mode == 0) {
               if (activity.irState.frameT == 0) {
                  activity.irState.frameT = 0;
                  return;
               }
               if (isChecked) {
                  activity.irState.frameT = 0;
                  return;
               }
               activity.irState.frameT = 0;
               isChecked = false;
            }
            activity.irState.frameT = isChecked ? (byte) 1 : (byte) 0;

            option = 5;
            break;
         case 4:
            if (activity.irState.mode == 0) {
               ToastUtil.showToast(activity, "关机状态下不支持省电功能.");
               return;
            }
            if (activity.irState.encoding != 5 && activity.irState.encoding != 3) {
               activity.irState.repeat = isChecked ? (byte) 1 : (byte) 0;
               option = -2;
            } else {
               ToastUtil.showToast(activity, "抽湿和送风模式不支持省电功能.");
               return;
            }
            break;
         default:
            // Any other index sends key option -1.
            option = -1;
            break;
      }
      byte[] code;
      // Item 4 (option -2) sends a full state frame from buildFrame instead of a key frame;
      // switching it on also sets protocol to 6 and clears dataByte and the E, L and G flags.
      if (option == -2) {
         if (isChecked) {
            activity.irState.repeat = 1;
            activity.irState.protocol = 6;
            activity.irState.dataByte = 0;
            activity.irState.frameE = 0;
            activity.irState.frameL = 0;
            activity.irState.frameG = 0;
         } else {
            activity.irState.repeat = 0;
         }
         code = activity.irState.buildFrame();
         activity.sendIrData(activity.irState.carrierFrequency, code);
      } else {
         // All other options send buildKeyFrame(option, 1) when checked and buildKeyFrame(option,
         // 0) when unchecked.
         if (isChecked) {
            byte[] onCode = activity.irState.buildKeyFrame((int) option, 1);
            activity.sendIrData(activity.irState.carrierFrequency, onCode);
         } else {
            byte[] offCode = activity.irState.buildKeyFrame(option, 0);

            activity.sendIrData(activity.irState.carrierFrequency, offCode);
         }
      }
      activity.refreshUi();
   }
}
