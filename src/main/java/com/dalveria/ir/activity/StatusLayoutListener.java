/*
 * Forwards every pre-draw pass to IRCtrlMainActivity.layoutTitle. The listener never removes
 * itself, so the status line is placed again before later frames.
 */
package com.dalveria.ir.activity;

import android.view.ViewTreeObserver;

/**
 * Pre-draw listener that lays out the status line once it is measured.
 */
final class StatusLayoutListener implements ViewTreeObserver.OnPreDrawListener {

    final IRCtrlMainActivity activity;

    StatusLayoutListener(IRCtrlMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreDraw() {
        // Runs before each frame while registered. Returning true lets that frame draw.
        activity.layoutTitle();
        return true;
    }
}
