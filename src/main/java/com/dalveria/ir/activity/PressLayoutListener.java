/*
 * Forwards every pre-draw pass to IRCtrlMainActivity.layoutScrollArea. The listener never removes
 * itself from the tree observer, so the scale is laid out again before later frames.
 */
package com.dalveria.ir.activity;

import android.view.ViewTreeObserver;

/**
 * Pre-draw listener that lays out the scale once it is measured.
 */
final class PressLayoutListener implements ViewTreeObserver.OnPreDrawListener {

    final IRCtrlMainActivity activity;

    PressLayoutListener(IRCtrlMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreDraw() {
        // Runs before each frame while registered. Returning true lets that frame draw.
        activity.layoutScrollArea();
        return true;
    }
}
