/*
 * Forwards every frame of a ValueAnimator to BaseDetailsFragment.onAnimationTick, together with
 * the fragment bound at creation, so the static helper can read the animator's current value on
 * each tick.
 */
package com.brivivel.android.app.fragments.guide;

import android.animation.ValueAnimator;

final class BaseDetailsAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    /**
     * A strong reference, so the fragment stays reachable for as long as the animator keeps this
     * listener.
     */
    private final BaseDetailsFragment baseDetailsFragment;

    private BaseDetailsAnimationListener(BaseDetailsFragment baseDetailsFragment) {
        this.baseDetailsFragment = baseDetailsFragment;
    }

    public static ValueAnimator.AnimatorUpdateListener create(BaseDetailsFragment baseDetailsFragment) {
        return new BaseDetailsAnimationListener(baseDetailsFragment);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        BaseDetailsFragment.onAnimationTick(baseDetailsFragment, animation);
    }
}
