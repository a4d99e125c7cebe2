/*
 * Feeds each frame of the show-more collapse animation into
 * DescriptionViewHolder.setShowMoreHeight.
 */
package com.brivivel.android.app.adapters.events.card;

import android.animation.ValueAnimator;

final class ShowMoreHeightUpdater implements ValueAnimator.AnimatorUpdateListener {

    private final DescriptionViewHolder holder;

    private ShowMoreHeightUpdater(DescriptionViewHolder holder) {
        this.holder = holder;
    }

    public static ValueAnimator.AnimatorUpdateListener of(DescriptionViewHolder holder) {
        return new ShowMoreHeightUpdater(holder);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The Integer cast holds only for animators built with ofInt, as in onShowMoreClick. Each
        // value becomes the strip's pixel height, so a value of 60 sets it to 60 px.
        holder.setShowMoreHeight((Integer) animation.getAnimatedValue());
    }
}
