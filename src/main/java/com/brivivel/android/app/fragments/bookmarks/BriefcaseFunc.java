package com.brivivel.android.app.fragments.bookmarks;

import com.brivivel.android.app.model.briefcase.bookmarks.BookmarkBriefcase;

import rx.Observable;
import rx.functions.Func1;

/**
 * Maps each bookmark briefcase to an Observable through bookmarkBriefcase, so it suits a
 * flatMap-style step.
 */
final class BriefcaseFunc implements Func1<BookmarkBriefcase, Observable<BookmarkBriefcase>> {

    private final FavoritesNotesPagerFragment fragment;

    private BriefcaseFunc(FavoritesNotesPagerFragment fragment) {
        this.fragment = fragment;
    }

    public static Func1<BookmarkBriefcase, Observable<BookmarkBriefcase>> create(FavoritesNotesPagerFragment fragment) {
        return new BriefcaseFunc(fragment);
    }

    @Override
    public Observable<BookmarkBriefcase> call(BookmarkBriefcase briefcase) {
        return FavoritesNotesPagerFragment.bookmarkBriefcase(fragment, briefcase);
    }

}
