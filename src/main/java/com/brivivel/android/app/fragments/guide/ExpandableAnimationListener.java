/*
 * Forwards each frame of an expand animation to ExpandableDetailsFragment.onExpandAnimation with
 * the fragment bound at creation, so the static helper can read the animator's current value and
 * update the layout per tick.
 */
package com.brivivel.android.app.fragments.guide;

import android.animation.ValueAnimator;

final class ExpandableAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    private final ExpandableDetailsFragment fragment;

    private ExpandableAnimationListener(ExpandableDetailsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Each call returns a new listener that holds the fragment strongly.
     */
    public static ValueAnimator.AnimatorUpdateListener create(ExpandableDetailsFragment fragment) {
        return new ExpandableAnimationListener(fragment);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        ExpandableDetailsFragment.onExpandAnimation(fragment, animation);
    }
}
