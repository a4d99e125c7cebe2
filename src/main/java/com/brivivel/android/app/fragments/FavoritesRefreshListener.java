/*
 * Swipe-to-refresh listener bound to one FavoritesNotesByEventFragment. Each refresh gesture calls
 * the static refreshFavorites with that fragment.
 */
package com.brivivel.android.app.fragments;

import android.support.v4.widget.SwipeRefreshLayout;

final class FavoritesRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private final FavoritesNotesByEventFragment fragment;

    private FavoritesRefreshListener(FavoritesNotesByEventFragment fragment) {
        this.fragment = fragment;
    }

    public static SwipeRefreshLayout.OnRefreshListener create(FavoritesNotesByEventFragment fragment) {
        return new FavoritesRefreshListener(fragment);
    }

    @Override
    public void onRefresh() {
        // The listener itself never calls setRefreshing.
        FavoritesNotesByEventFragment.refreshFavorites(fragment);
    }
}
