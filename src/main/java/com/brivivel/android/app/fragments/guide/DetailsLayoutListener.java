package com.brivivel.android.app.fragments.guide;

import android.view.ViewTreeObserver;

/**
 * Fires on every global layout pass, possibly many times; BaseDetailsFragment.onLayoutChanged
 * decides whether to act.
 */
final class DetailsLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final BaseDetailsFragment fragment;

    private DetailsLayoutListener(BaseDetailsFragment fragment) {
        this.fragment = fragment;
    }

    public static ViewTreeObserver.OnGlobalLayoutListener create(BaseDetailsFragment fragment) {
        return new DetailsLayoutListener(fragment);
    }

    @Override
    public void onGlobalLayout() {
        BaseDetailsFragment.onLayoutChanged(fragment);
    }
}
