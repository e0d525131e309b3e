package com.js.activity;

import android.os.Handler;
import android.os.Message;

import com.js.ac_orient.R;
import com.js.utility.ToastUtil;

/**
 * Handler for the result of the "dev status 1" query.
 */
final class MonitorDevStatus1Handler extends Handler {

    final MonitorActivity activity;

    MonitorDevStatus1Handler(MonitorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        // Only code 0 is handled: the counter is reset and a toast shown. Any other code is
        // dropped without a message.
        if (message.what == 0) {
            // Reset the network anomaly counter on success
            ApplicationEx.networkAnomalyCounter = 0;

            ToastUtil.showToast(activity, activity.getString(R.string.query_devstatus_1_success));
        }
    }
}
