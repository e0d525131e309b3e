/*
 * Calls MainActivity.adjustTempUnitSize() before every draw while registered, and returns true so
 * the frame is drawn.
 */
package com.js.activity;

import android.view.ViewTreeObserver;

/**
 * Pre-draw listener that calls resizeTempUnit().
 */
final class TempUnitPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    final MainActivity activity;

    TempUnitPreDrawListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreDraw() {
        this.activity.adjustTempUnitSize();
        return true;
    }
}
