/*
 * Forwards every pre-draw pass to IRCtrlMainActivity.layoutBody. The listener never removes itself
 * from the tree observer, so layoutBody runs again before each later frame.
 */
package com.dalveria.ir.activity;

import android.view.ViewTreeObserver;

/**
 * Pre-draw listener that lays out the mode button area once it is measured.
 */
final class BodyLayoutListener implements ViewTreeObserver.OnPreDrawListener {

    final IRCtrlMainActivity activity;

    BodyLayoutListener(IRCtrlMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreDraw() {
        // Runs before each frame while registered. Returning true lets that frame draw.
        activity.layoutBody();
        return true;
    }
}
