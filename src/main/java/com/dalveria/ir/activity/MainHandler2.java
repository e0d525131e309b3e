/*
 * Handles messages posted to the main IR activity and writes straight into its fields. Codes 101
 * and 102 both restore the header background and release the activity's lock, so whoever locked it
 * must post one of them. Code 110 copies values from the shared irState into the screen fields
 * before redrawing.
 */
package com.dalveria.ir.activity;

import android.os.Handler;
import android.os.Message;

import com.js.ac_orient.R;
import com.js.utility.ToastUtil;

final class MainHandler2 extends Handler {

   final IRCtrlMainActivity activity;

   MainHandler2(IRCtrlMainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void handleMessage(Message msg) {
      super.handleMessage(msg);
      if (msg.what == 101) {
         activity.headerLayout.setBackgroundResource(R.drawable.navigationbar1);
         activity.lock.unlock();
      } else if (msg.what == 102) {
         activity.headerLayout.setBackgroundResource(R.drawable.navigationbar1);
         activity.lock.unlock();
         ToastUtil.showToast(activity, "您的手机不支持红外遥控功能.");
      } else if (msg.what == 110) {
         activity.halfTempStep = (int) (activity.irState.time / 2);
         activity.windLevel = activity.irState.protocol;
         activity.windPercent = activity.irState.dataByte;
         activity.tempValue = (int) (activity.irState.headerCode - 17);
         activity.switchMode(activity.irState.encoding, true);
         activity.refreshUi();
      }
   }
}
