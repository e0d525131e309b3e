/*
 * Confirm handler that pushes the phone's clock to the device: it dismisses the dialog, shows a
 * progress dialog, loads the current system time into the activity's calendar and fields, formats
 * date and time from the activity's state, and passes them to ApiHelper.setDeviceTime with the
 * syncHandler.
 */
package com.js.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import com.js.ac_orient.R;
import com.js.utility.ApiHelper;

final class ConfirmSetTimeClickListener implements OnClickListener {
    final SetEquipmentTimeActivity activity;

    ConfirmSetTimeClickListener(SetEquipmentTimeActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        ProgressDialog dialog = ProgressDialog.show(this.activity, "", ApplicationEx.getInstance().getInProcessText(R.string.set_device_time));
        this.activity.calendar.setTimeInMillis(System.currentTimeMillis());
        int year = this.activity.calendar.get(1);
        // Calendar field 2 is MONTH, which counts from zero, so March reads as 2 and becomes 3
        // here.
        int month = 1 + this.activity.calendar.get(2);
        int day = this.activity.calendar.get(5);
        int hour = this.activity.calendar.get(11);
        int minute = this.activity.calendar.get(12);
        int second = this.activity.calendar.get(13);
        this.activity.setTimeFields(day, month, year, hour, minute, second);
        // The date is built from the wheel index fields rather than the local values above:
        // yearIndex 5, monthIndex 2 and dayIndex 9 give 2015, 3 and 10.
        String date = SetEquipmentTimeActivity.formatDate(2010 + this.activity.yearIndex, 1 + this.activity.monthIndex, 1 + this.activity.dayIndex);
        String time = SetEquipmentTimeActivity.formatTime(this.activity.hour, this.activity.minute, this.activity.second);
        ApiHelper.setDeviceTime(dialog, this.activity.syncHandler, this.activity, ApplicationEx.getInstance().getApplianceChannelId(), date, time);
    }
}
