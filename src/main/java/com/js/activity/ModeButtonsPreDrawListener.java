/*
 * Calls MainActivity.adjustModeButtonSize() before each draw while registered; returning true lets
 * the frame proceed, and nothing here removes the listener.
 */
package com.js.activity;

import android.view.ViewTreeObserver;

/**
 * Pre-draw listener that calls resizeModeButtons().
 */
final class ModeButtonsPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    final MainActivity activity;

    ModeButtonsPreDrawListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreDraw() {
        this.activity.adjustModeButtonSize();
        return true;
    }
}
