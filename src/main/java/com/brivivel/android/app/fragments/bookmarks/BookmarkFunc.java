package com.brivivel.android.app.fragments.bookmarks;

import com.brivivel.android.app.model.briefcase.bookmarks.BookmarkBriefcase;

import rx.functions.Func1;

/**
 * Tells via bookmarkToFeature whether a bookmark briefcase is a visible favorite of the fragment's
 * event, for use in filter.
 */
final class BookmarkFunc implements Func1<BookmarkBriefcase, Boolean> {

    private final FavoritesFragment fragment;

    private BookmarkFunc(FavoritesFragment fragment) {
        this.fragment = fragment;
    }

    public static Func1<BookmarkBriefcase, Boolean> create(FavoritesFragment fragment) {
        return new BookmarkFunc(fragment);
    }

    @Override
    public Boolean call(BookmarkBriefcase bookmarkBriefcase) {
        return FavoritesFragment.bookmarkToFeature(fragment, bookmarkBriefcase);
    }

}
