/*
 * Delayed task that starts the login screen from the splash activity held by its handler, then
 * finishes the splash so it leaves the back stack.
 */
package com.js.activity;

import android.content.Intent;

final class StartLoginTask implements Runnable {
    final SplashHandler handler;

    StartLoginTask(SplashHandler handler) {
        this.handler = handler;
    }

    public final void run() {
        Intent intent = new Intent(this.handler.activity, LoginActivity.class);
        this.handler.activity.startActivity(intent);
        this.handler.activity.finish();
    }
}
