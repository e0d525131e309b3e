/*
 * Calls MainActivity.adjustTempValueSize() before every draw while registered, and returns true so
 * the frame is drawn.
 */
package com.js.activity;

import android.view.ViewTreeObserver;

/**
 * Pre-draw listener that calls resizeTempDigits().
 */
final class TempDigitsPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    final MainActivity activity;

    TempDigitsPreDrawListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreDraw() {
        this.activity.adjustTempValueSize();
        return true;
    }
}
