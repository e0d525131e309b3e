package com.js.activity;

import android.view.ViewTreeObserver;

/**
 * Pre-draw listener that marks the values initialized as long as they
 * are not initialized yet.
 */
final class MainPreDrawInitListener implements ViewTreeObserver.OnPreDrawListener {

    final MainActivity activity;

    MainPreDrawInitListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreDraw() {
        // The check repeats on every frame, and setValueInitialized() is skipped once initValueKey
        // is true. Returning true never cancels a draw.
        if (!this.activity.initValueKey)
            MainActivity.setValueInitialized(this.activity);
        return true;
    }
}
