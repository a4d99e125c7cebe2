package com.brivivel.android.app.fragments.bookmarks;

import com.brivivel.android.app.model.briefcase.bookmarks.BookmarkBriefcase;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * Passes each briefcase list through filterList for the bound fragment, which keeps the visible
 * bookmark briefcases of its event in a new list.
 */
final class ListFunc implements Func1<List<BookmarkBriefcase>, Observable<List<BookmarkBriefcase>>> {

    private final FavoritesNotesPagerFragment fragment;

    private ListFunc(FavoritesNotesPagerFragment fragment) {
        this.fragment = fragment;
    }

    public static Func1<List<BookmarkBriefcase>, Observable<List<BookmarkBriefcase>>> create(FavoritesNotesPagerFragment fragment) {
        return new ListFunc(fragment);
    }

    @Override
    public Observable<List<BookmarkBriefcase>> call(List<BookmarkBriefcase> briefcases) {
        return FavoritesNotesPagerFragment.filterList(fragment, briefcases);
    }

}
