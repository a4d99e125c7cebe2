package com.brivivel.android.app.fragments.bookmarks;

import com.brivivel.android.app.model.briefcase.bookmarks.BookmarkBriefcase;

import rx.functions.Func1;

/**
 * Tells through bookmarkBriefcase whether a bookmark briefcase is visible and of the fragment's
 * event, so it suits a filter step.
 */
final class BriefcaseFunc implements Func1<BookmarkBriefcase, Boolean> {

    private final FavoritesNotesPagerFragment fragment;

    private BriefcaseFunc(FavoritesNotesPagerFragment fragment) {
        this.fragment = fragment;
    }

    public static Func1<BookmarkBriefcase, Boolean> create(FavoritesNotesPagerFragment fragment) {
        return new BriefcaseFunc(fragment);
    }

    @Override
    public Boolean call(BookmarkBriefcase briefcase) {
        return FavoritesNotesPagerFragment.bookmarkBriefcase(fragment, briefcase);
    }

}
