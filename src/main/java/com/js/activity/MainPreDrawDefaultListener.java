package com.js.activity;

import android.view.ViewTreeObserver;

/**
 * Pre-draw hook that does no work and returns true, so it never cancels a draw pass.
 */
final class MainPreDrawDefaultListener implements ViewTreeObserver.OnPreDrawListener
{
    MainPreDrawDefaultListener(final MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final boolean onPreDraw()
    {
        return true;
    }

    private final MainActivity activity;
}
