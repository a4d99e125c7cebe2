package com.brivivel.android.app.fragments.bookmarks;

import com.brivivel.android.app.adapters.bookmarks.FeatureBriefcaseGroup;

import java.util.List;

import rx.functions.Func1;

/**
 * Passes each group list through filterList for the bound fragment; the result may be a different
 * list.
 */
final class ListFunc implements Func1<List<FeatureBriefcaseGroup>, List<FeatureBriefcaseGroup>> {

    private final FavoritesNotesPagerFragment fragment;

    private ListFunc(FavoritesNotesPagerFragment fragment) {
        this.fragment = fragment;
    }

    public static Func1<List<FeatureBriefcaseGroup>, List<FeatureBriefcaseGroup>> create(FavoritesNotesPagerFragment fragment) {
        return new ListFunc(fragment);
    }

    @Override
    public List<FeatureBriefcaseGroup> call(List<FeatureBriefcaseGroup> featureBriefcaseGroups) {
        return FavoritesNotesPagerFragment.filterList(fragment, featureBriefcaseGroups);
    }

}
