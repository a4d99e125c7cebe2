package com.brivivel.android.app.fragments.bookmarks;

import com.brivivel.android.app.model.features.base.Feature;

import java.util.List;
import java.util.Set;

import rx.functions.Func1;

/**
 * Filters a feature list against the set captured at creation, via filterBySet.
 */
final class SetListFunc implements Func1<List<Feature>, List<Feature>> {

    private final Set<String> set;

    private SetListFunc(Set<String> set) {
        this.set = set;
    }

    public static Func1<List<Feature>, List<Feature>> create(Set<String> set) {
        return new SetListFunc(set);
    }

    @Override
    public List<Feature> call(List<Feature> features) {
        return FavoritesNotesPagerFragment.filterBySet(set, features);
    }

}
