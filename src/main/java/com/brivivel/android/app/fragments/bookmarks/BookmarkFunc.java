package com.brivivel.android.app.fragments.bookmarks;

import com.brivivel.android.app.model.briefcase.bookmarks.BookmarkBriefcase;
import com.brivivel.android.app.model.features.base.Feature;

import rx.Observable;
import rx.functions.Func1;

/**
 * Resolves each bookmark briefcase to an Observable of features via bookmarkToFeature, for use in
 * flatMap.
 */
final class BookmarkFunc implements Func1<BookmarkBriefcase, Observable<Feature>> {

    private final FavoritesFragment fragment;

    private BookmarkFunc(FavoritesFragment fragment) {
        this.fragment = fragment;
    }

    public static Func1<BookmarkBriefcase, Observable<Feature>> create(FavoritesFragment fragment) {
        return new BookmarkFunc(fragment);
    }

    @Override
    public Observable<Feature> call(BookmarkBriefcase bookmarkBriefcase) {
        return FavoritesFragment.bookmarkToFeature(fragment, bookmarkBriefcase);
    }

}
