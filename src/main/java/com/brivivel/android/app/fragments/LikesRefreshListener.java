/*
 * Swipe-to-refresh listener bound to one LikesListFragment. Each refresh gesture calls the static
 * refreshLikes with that fragment.
 */
package com.brivivel.android.app.fragments;

import android.support.v4.widget.SwipeRefreshLayout;

final class LikesRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private final LikesListFragment fragment;

    private LikesRefreshListener(LikesListFragment fragment) {
        this.fragment = fragment;
    }

    public static SwipeRefreshLayout.OnRefreshListener create(LikesListFragment fragment) {
        return new LikesRefreshListener(fragment);
    }

    @Override
    public void onRefresh() {
        // The listener itself never calls setRefreshing.
        LikesListFragment.refreshLikes(fragment);
    }
}
