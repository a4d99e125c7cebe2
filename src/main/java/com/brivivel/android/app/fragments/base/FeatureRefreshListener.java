/*
 * Adapts SwipeRefreshLayout's refresh callback to AbstractFeatureFragment. create() captures the
 * fragment, and every refresh gesture calls the static onSwipeRefresh with that fragment, so the
 * handling logic stays in the fragment class.
 */
package com.brivivel.android.app.fragments.base;

import android.support.v4.widget.SwipeRefreshLayout;

final class FeatureRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private final AbstractFeatureFragment fragment;

    private FeatureRefreshListener(
        AbstractFeatureFragment fragment
    ) {
        this.fragment = fragment;
    }

    public static SwipeRefreshLayout.OnRefreshListener create(AbstractFeatureFragment fragment) {
        return new FeatureRefreshListener(fragment);
    }

    @Override
    public void onRefresh() {
        AbstractFeatureFragment.onSwipeRefresh(fragment);
    }
}
