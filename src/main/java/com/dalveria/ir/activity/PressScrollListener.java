/*
 * Forwards every pre-draw pass to IRCtrlMainActivity.layoutAddButtons. The listener never
 * unregisters, so the buttons are placed again before each later frame.
 */
package com.dalveria.ir.activity;

import android.view.ViewTreeObserver;

/**
 * Pre-draw listener that lays out the up and down buttons once it is measured.
 */
final class PressScrollListener implements ViewTreeObserver.OnPreDrawListener {

    final IRCtrlMainActivity activity;

    PressScrollListener(IRCtrlMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreDraw() {
        // Runs before each frame while registered. Returning true lets that frame draw.
        activity.layoutAddButtons();
        return true;
    }
}
