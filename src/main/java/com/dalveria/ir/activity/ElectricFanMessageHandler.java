/*
 * Runs on the fan activity's handler thread to finish a send. For what 101 or 102 it restores the
 * right button's on icon and the header background, then unlocks the activity's lock. Any other
 * what value changes nothing.
 */
package com.dalveria.ir.activity;

import android.os.Handler;
import android.os.Message;

import com.js.ac_orient.R;
import com.js.utility.ToastUtil;

final class ElectricFanMessageHandler extends Handler {
    final ElectricFanMainActivity activity;

    ElectricFanMessageHandler(ElectricFanMainActivity electricfanmainactivity) {
        activity = electricfanmainactivity;
    }

    public final void handleMessage(Message message) {
        super.handleMessage(message);
        // 101 and 102 share the same UI reset and unlock, so either one ends a send.
        if (message.what == 101) {
            activity.rightButton.setBackgroundResource(R.drawable.button_icon_on);
            activity.headLayout.setBackgroundResource(R.drawable.navigationbar1);
            activity.lock.unlock();
        } else if (message.what == 102) {
            activity.rightButton.setBackgroundResource(R.drawable.button_icon_on);
            activity.headLayout.setBackgroundResource(R.drawable.navigationbar1);
            activity.lock.unlock();
            ToastUtil.showToast(activity, "您的手机不支持红外遥控功能.");
        }
    }
}
