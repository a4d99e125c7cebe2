/*
 * Swipe-to-refresh callback that, on each pull, reloads favorites through the fragment's static
 * refreshFavorites; it keeps a strong reference to the fragment for as long as the layout holds
 * it.
 */
package com.brivivel.android.app.fragments.bookmarks;

import android.support.v4.widget.SwipeRefreshLayout;

final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private final FavoritesFragment fragment;

    private RefreshListener(FavoritesFragment fragment) {
        this.fragment = fragment;
    }

    public static SwipeRefreshLayout.OnRefreshListener create(FavoritesFragment fragment) {
        return new RefreshListener(fragment);
    }

    @Override
    public void onRefresh() {
        FavoritesFragment.refreshFavorites(fragment);
    }
}
