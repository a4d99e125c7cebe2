/*
 * Binds one pager tab view holder to each emitted position through FavoritesPagerAdapter.bindTab;
 * the holder is fixed at creation, so each tab needs its own action.
 */
package com.brivivel.android.app.fragments.bookmarks;

import rx.functions.Action1;

final class TabViewHolderAction implements Action1<Integer> {

    private final FavoritesNotesPagerFragment.FavoritesPagerAdapter.TabViewHolder holder;

    private TabViewHolderAction(FavoritesNotesPagerFragment.FavoritesPagerAdapter.TabViewHolder holder) {
        this.holder = holder;
    }

    public static Action1<Integer> create(FavoritesNotesPagerFragment.FavoritesPagerAdapter.TabViewHolder holder) {
        return new TabViewHolderAction(holder);
    }

    @Override
    public void call(Integer position) {
        FavoritesNotesPagerFragment.FavoritesPagerAdapter.bindTab(holder, position);
    }

}
