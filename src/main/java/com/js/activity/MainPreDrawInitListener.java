package com.js.activity;

import android.view.ViewTreeObserver;

/**
 * Pre-draw listener that calls initVlueHere() as long as the values
 * are not initialized yet.
 */
final class MainPreDrawInitListener implements ViewTreeObserver.OnPreDrawListener {

    final MainActivity activity;

    MainPreDrawInitListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreDraw() {
        // The check repeats on every frame, and initVlueHere() is skipped once valueInitialized is
        // true. Returning true never cancels a draw.
        if (!this.activity.valueInitialized)
            this.activity.initVlueHere();
        return true;
    }
}
