package com.brivivel.android.app.fragments.bookmarks;

import android.support.v4.util.Pair;

import rx.functions.Func1;

/**
 * Turns a tab position into a pair of strings via tabForPosition, bound to one fragment.
 */
final class PositionFunc implements Func1<Integer, Pair<String, String>> {

    private final FavoritesNotesPagerFragment fragment;

    private PositionFunc(FavoritesNotesPagerFragment fragment) {
        this.fragment = fragment;
    }

    public static Func1<Integer, Pair<String, String>> create(FavoritesNotesPagerFragment fragment) {
        return new PositionFunc(fragment);
    }

    @Override
    public Pair<String, String> call(Integer position) {
        return FavoritesNotesPagerFragment.tabForPosition(fragment, position);
    }

}
