/*
 * Shows an event description in a collapsible panel with a "more information" strip below it.
 * Binding resets the panel to collapsed and the strip to full height and opacity. Tapping the
 * strip expands the panel and, over 300 ms, shrinks the strip's height to zero while fading it
 * out. The height shrink goes through ShowMoreHeightUpdater, which calls setShowMoreHeight on
 * every animation frame.
 */
package com.brivivel.android.app.adapters.events.card;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.sections.AbstractItemViewHolder;
import com.brivivel.android.app.utils.AnimationUtils;
import com.brivivel.android.app.widget.ExpandablePanel;

public class DescriptionViewHolder extends AbstractItemViewHolder<String> {

    @BindView(R.id.expandable_text)
    TextView fullTextView;

    @BindView(R.id.text_see_all)
    TextView showMoreTextView;

    @BindView(R.id.expandable_layout_show_more)
    FrameLayout showMoreLayout;

    @BindView(R.id.expandable_layout)
    ExpandablePanel expandablePanel;

    public DescriptionViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The holder is reused for other rows, and an earlier tap may have left the strip at height 0
     * and alpha 0. Each bind therefore restores WRAP_CONTENT and alpha 1 along with the collapsed
     * panel.
     */
    @Override
    public void onBindData(final String description) {
        fullTextView.setText(description);
        showMoreTextView.setText(R.string.more_information);
        expandablePanel.collapse(false);
        setShowMoreHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        showMoreLayout.setAlpha(1f);
    }

    /**
     * Writes the new height back through setLayoutParams so the next layout pass uses it. It is
     * package-private so ShowMoreHeightUpdater can drive it frame by frame.
     */
    final void setShowMoreHeight(int value) {
        ViewGroup.LayoutParams layoutParams = showMoreLayout.getLayoutParams();
        layoutParams.height = value;
        showMoreLayout.setLayoutParams(layoutParams);
    }

    @OnClick(R.id.expandable_layout_show_more)
    public void onShowMoreClick() {
        expandablePanel.expand();

        // Hide "show more" button
        ValueAnimator collapseAnimator = ValueAnimator
                .ofInt(showMoreLayout.getHeight(), 0)
                .setDuration(300);

        // Animates from the strip's current measured height down to 0, and each value becomes the
        // new height. For example, a strip 120 px tall passes through values between 120 and 0.
        collapseAnimator.addUpdateListener(ShowMoreHeightUpdater.of(this));

        // Both animators run for 300 ms, so the strip shrinks and fades in step and ends both
        // invisible and zero-height.
        AnimatorSet set = AnimationUtils.together(collapseAnimator,
                AnimationUtils.fadeOut(showMoreLayout).setDuration(300));

        set.start();
    }
}
