package com.brivivel.android.app.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Small factories for the property animations the screens share.
 */
public final class AnimationUtils {

    private AnimationUtils() {
    }

    /**
     * Turns the view around its vertical axis, from 0 to 180 degrees, or from 180 back to 0 when
     * back is true.
     */
    public static ObjectAnimator flip(View view, boolean back) {
        // The animator is only built, not started; the caller starts it or puts it in a set.
        return back
                ? ObjectAnimator.ofFloat(view, View.ROTATION_Y, 180f, 0f)
                : ObjectAnimator.ofFloat(view, View.ROTATION_Y, 0f, 180f);
    }

    /**
     * Fades the view from its current alpha to fully transparent.
     */
    public static ObjectAnimator fadeOut(View view) {
        // With a single value the animator starts from the view's alpha when it starts, so a
        // half-faded view fades on from there. Alpha is not restored afterwards.
        return ObjectAnimator.ofFloat(view, View.ALPHA, 0f);
    }

    public static AnimatorSet together(Animator... animators) {
        AnimatorSet set = new AnimatorSet();
        // All animators start at once; the set ends when the longest one does.
        set.playTogether(animators);
        return set;
    }

    /**
     * A listener with empty bodies, so a caller overrides only the events it needs.
     */
    public abstract static class CommonAnimatorListener implements Animator.AnimatorListener {

        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    }
}
