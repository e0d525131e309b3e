/*
 * Timer task that sends a code 0 message to the activity's refreshHandler on each run, so the work
 * moves from the Timer thread to the thread of that handler.
 */
package com.js.activity;

import android.os.Message;

import java.util.TimerTask;

final class TickTask extends TimerTask {
    final SetEquipmentTimeActivity activity;

    TickTask(SetEquipmentTimeActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        Message message = new Message();
        message.what = 0;
        this.activity.refreshHandler.sendMessage(message);
    }
}
