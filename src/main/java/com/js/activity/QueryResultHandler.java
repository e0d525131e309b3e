/*
 * Handles the reply to a device time query: success applies the returned time and shows a toast,
 * one result code opens a message dialog that leads to the login screen, and every other code goes
 * to ResultHelper.showError.
 */
package com.js.activity;

import android.os.Handler;
import android.os.Message;

import com.js.ac_orient.R;
import com.js.data.DevTimeInfo;
import com.js.utility.ResultHelper;
import com.js.utility.ToastUtil;

final class QueryResultHandler extends Handler {
    final SetEquipmentTimeActivity activity;

    QueryResultHandler(SetEquipmentTimeActivity activity) {
        this.activity = activity;
    }

    public final void handleMessage(Message message) {
        super.handleMessage(message);
        int what = message.what;
        DevTimeInfo timeInfo = null;
        if(message.obj != null) {
            // message.obj must be null or a DevTimeInfo; any other object makes this cast throw
            // ClassCastException.
            DevTimeInfo info = (DevTimeInfo)message.obj;
            timeInfo = info;
        }

        if(what == 0) {
            // A success reply without a payload applies nothing but still shows the success toast.
            if(timeInfo != null) {
                this.activity.applyEquipmentTime(timeInfo);
            }

            ToastUtil.showToast(this.activity, this.activity.getString(R.string.query_device_time_success));
        } else if(what == 3004) {
            // Login session timed out
            ApplicationEx.getInstance().showMessageDialog(this.activity, this.activity.getString(R.string.prompt), this.activity.getString(R.string.exit_login_timeout), true, LoginActivity.class);
        } else {
            ResultHelper.showError(this.activity, what);
        }

    }
}
