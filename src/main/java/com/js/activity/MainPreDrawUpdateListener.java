package com.js.activity;

import android.view.ViewTreeObserver;

/**
 * Pre-draw hook that calls adjustPressViewSize before each draw pass; returning true lets the draw
 * go ahead.
 */
final class MainPreDrawUpdateListener implements ViewTreeObserver.OnPreDrawListener
{
    MainPreDrawUpdateListener(final MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final boolean onPreDraw()
    {
        activity.adjustPressViewSize();
        return true;
    }

    private final MainActivity activity;
}
