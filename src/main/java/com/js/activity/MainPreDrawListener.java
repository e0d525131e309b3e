/*
 * Calls MainActivity.adjustTitleTextSize() before every frame while the listener is registered,
 * and returns true so the draw goes ahead.
 */
package com.js.activity;

import android.view.ViewTreeObserver;

/**
 * Pre-draw listener that calls adjustTitleTextSize().
 */
final class MainPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    final MainActivity activity;

    MainPreDrawListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreDraw() {
        this.activity.adjustTitleTextSize();
        return true;
    }
}
