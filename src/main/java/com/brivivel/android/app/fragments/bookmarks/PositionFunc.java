package com.brivivel.android.app.fragments.bookmarks;

import com.brivivel.android.app.adapters.bookmarks.FeatureBriefcaseGroup;

import rx.functions.Func1;

/**
 * Turns the sum of all group counts into the "all" group via tabForPosition, bound to one fragment.
 */
final class PositionFunc implements Func1<Integer, FeatureBriefcaseGroup> {

    private final FavoritesNotesPagerFragment fragment;

    private PositionFunc(FavoritesNotesPagerFragment fragment) {
        this.fragment = fragment;
    }

    public static Func1<Integer, FeatureBriefcaseGroup> create(FavoritesNotesPagerFragment fragment) {
        return new PositionFunc(fragment);
    }

    @Override
    public FeatureBriefcaseGroup call(Integer sum) {
        return FavoritesNotesPagerFragment.tabForPosition(fragment, sum);
    }

}
