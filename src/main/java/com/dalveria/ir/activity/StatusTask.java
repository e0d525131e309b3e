/*
 * Moves a java.util.Timer tick onto the handler's thread. Each run sends one message with what set
 * to 110, and nothing else is done here.
 */
package com.dalveria.ir.activity;

import android.os.Message;

import java.util.TimerTask;

/**
 * Timer task that asks the send handler to copy the remote's state into the screen (message 110).
 */
final class StatusTask extends TimerTask {
    final IRCtrlMainActivity activity;

    StatusTask(IRCtrlMainActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs on the Timer thread, so it posts to sendHandler instead of touching views.
     */
    public final void run() {
        // A fresh Message is built on each run, because a Message already sent cannot be sent
        // again while it is still queued.
        Message message = new Message();
        message.what = 110;
        this.activity.sendHandler.sendMessage(message);
    }
}
