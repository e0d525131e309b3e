/*
 * Handler that turns message code 0 into a call of IRCtrlMainActivity.onVoiceTick; other codes get
 * only the base Handler handling.
 */
package com.dalveria.ir.activity;

import android.os.Handler;
import android.os.Message;

/**
 * IRCtrlMainActivity：Handler
 */
final class MainHandler extends Handler {
    final IRCtrlMainActivity activity;

    MainHandler(IRCtrlMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);

        if (msg.what == 0) {
            activity.onVoiceTick();
        }
    }
}
