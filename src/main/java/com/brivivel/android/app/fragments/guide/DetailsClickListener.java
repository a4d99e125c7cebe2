/*
 * Adapts Android click callbacks to a static helper on BaseDetailsFragment, so one fragment's
 * click logic can be shared by any view this listener is set on.
 */
package com.brivivel.android.app.fragments.guide;

import android.view.View;

/**
 * Click listener that routes every click, with its source view, to
 * BaseDetailsFragment.onShowMoreClick.
 */
final class DetailsClickListener implements View.OnClickListener {
    private final BaseDetailsFragment fragment;

    private DetailsClickListener(BaseDetailsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Each call makes a new listener; the same instance may be set on several views, since the
     * clicked view is passed along.
     */
    public static View.OnClickListener create(BaseDetailsFragment fragment) {
        return new DetailsClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        BaseDetailsFragment.onShowMoreClick(fragment, view);
    }
}
