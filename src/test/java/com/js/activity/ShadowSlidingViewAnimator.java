package com.js.activity;

import android.widget.ViewAnimator;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * The phone's ViewAnimator (a ViewFlipper's paging) under Robolectric, whose own shadow shows the
 * next child at once, with no slide and so no animation listener: this one leaves the real
 * ViewAnimator at work, and Robolectric runs its slides on the main looper's clock. A test takes
 * {@code @Config(shadows = ShadowSlidingViewAnimator.class)}.
 */
@Implements(ViewAnimator.class)
public class ShadowSlidingViewAnimator extends ShadowViewGroup {
}
