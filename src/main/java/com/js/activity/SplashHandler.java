/*
 * Drives the splash screen: code 0 opens the login screen after a 2-second delay, code 1 finishes
 * the splash, and code 2 opens the system wireless settings for a result with request code 0.
 */
package com.js.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

final class SplashHandler extends Handler {
    final SplashScreenActivity activity;

    SplashHandler(SplashScreenActivity activity) {
        this.activity = activity;
    }

    public final void dispatchMessage(Message message) {
        super.dispatchMessage(message);
        if(message.what == 0) {
            // new Handler() binds to the calling thread's Looper, so the delayed login task runs
            // on this same thread.
            Handler delayHandler = new Handler();
            SplashHandler self = this;
            StartLoginTask loginTask = new StartLoginTask(self);
            long delay = 2000L;
            delayHandler.postDelayed(loginTask, delay);
        } else if(message.what == 1) {
            this.activity.finish();
        } else if(message.what == 2) {
            Intent intent = new Intent("android.settings.WIRELESS_SETTINGS");
            this.activity.startActivityForResult(intent, 0);
        }

    }
}
