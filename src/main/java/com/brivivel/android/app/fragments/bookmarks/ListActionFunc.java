/*
 * Maps each emitted list of bookmark briefcases through the fragment's static filterFavorites; the
 * result is typed only as Object, so the next step in the chain must know what filterFavorites
 * returns.
 */
package com.brivivel.android.app.fragments.bookmarks;

import com.brivivel.android.app.model.briefcase.bookmarks.BookmarkBriefcase;

import java.util.List;

import rx.functions.Func1;

final class ListActionFunc implements Func1<List<BookmarkBriefcase>, Object> {

    private final FavoritesFragment fragment;

    private ListActionFunc(FavoritesFragment fragment) {
        this.fragment = fragment;
    }

    public static Func1<List<BookmarkBriefcase>, Object> create(FavoritesFragment fragment) {
        return new ListActionFunc(fragment);
    }

    @Override
    public Object call(List<BookmarkBriefcase> briefcases) {
        return FavoritesFragment.filterFavorites(fragment, briefcases);
    }

}
