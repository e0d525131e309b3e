/*
 * Updates the time-setting screen's text from the wheel fields: code 1 rewrites the date text,
 * code 2 rewrites the time text, and any other code is ignored.
 */
package com.js.activity;

import android.os.Handler;
import android.os.Message;

final class UpdateTextHandler extends Handler {
    final SetEquipmentTimeActivity activity;

    UpdateTextHandler(SetEquipmentTimeActivity activity) {
        this.activity = activity;
    }

    public final void handleMessage(Message message) {
        super.handleMessage(message);
        switch(message.what) {
        case 1:
            // The year wheel starts at 2010; month and day wheels are zero-based
            String date = SetEquipmentTimeActivity.formatDate(2010 + this.activity.yearIndex, this.activity.monthIndex + 1, 1 + this.activity.dayIndex);
            this.activity.dateText.setText(date);
            break;
        case 2:
            String time = SetEquipmentTimeActivity.formatTime(this.activity.hour, this.activity.minute, this.activity.second);
            this.activity.hourText.setText(time);
        }

    }
}
