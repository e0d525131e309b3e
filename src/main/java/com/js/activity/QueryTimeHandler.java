/*
 * Dispatches messages for the time-setting screen: code 0 hides the date layout and starts a
 * device time query behind a progress dialog, with replies going to dialogHandler; codes 1 and 2
 * both refresh the wheels; other codes do nothing.
 */
package com.js.activity;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.js.ac_orient.R;
import com.js.utility.ApiHelper;

final class QueryTimeHandler extends Handler {
    final SetEquipmentTimeActivity activity;

    QueryTimeHandler(SetEquipmentTimeActivity activity) {
        this.activity = activity;
    }

    public final void handleMessage(Message message) {
        super.handleMessage(message);
        if(message.what == 0) {
            this.activity.dateLayout.setVisibility(View.INVISIBLE);
            ProgressDialog dialog = ProgressDialog.show(this.activity, "", ApplicationEx.getInstance().getInProcessText(R.string.query_device_time));
            ApiHelper.queryDeviceTime(dialog, this.activity.dialogHandler, this.activity, ApplicationEx.getInstance().getApplianceChannelId());
        } else if(message.what == 1) {
            this.activity.refreshWheels();
        } else if(message.what == 2) {
            this.activity.refreshWheels();
        }

    }
}
