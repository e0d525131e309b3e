/*
 * Each run builds a new Message with what set to 0 and sends it to uiHandler. This way the tick's
 * view work runs on that handler's thread instead of the Timer's thread.
 */
package com.dalveria.ir.activity;

import android.os.Message;

import java.util.TimerTask;

/**
 * Timer task of a listening session: once a second it posts message 0, on which MainHandler runs
 * onVoiceTick.
 */
final class VoiceTimerTask extends TimerTask {
    final IRCtrlMainActivity activity;

    VoiceTimerTask(IRCtrlMainActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs on the Timer thread, so it posts to uiHandler instead of touching views.
     */
    public final void run() {
        Message message = new Message();
        message.what = 0;
        this.activity.uiHandler.sendMessage(message);
    }
}
