package com.brivivel.android.app.fragments.bookmarks;

import java.util.List;
import java.util.Set;

import rx.functions.Func1;

/**
 * Counts the target ids of a list that are not in the set captured at creation, via filterBySet.
 */
final class SetListFunc implements Func1<List<String>, Integer> {

    private final Set<String> set;

    private SetListFunc(Set<String> set) {
        this.set = set;
    }

    public static Func1<List<String>, Integer> create(Set<String> set) {
        return new SetListFunc(set);
    }

    @Override
    public Integer call(List<String> targetIds) {
        return FavoritesNotesPagerFragment.filterBySet(set, targetIds);
    }

}
