/*
 * Receives a Triple of a String, a FeatureBriefcaseGroup and a List, such as the one
 * BookmarkTripleFunc builds, and spreads it back into separate arguments for the bound fragment.
 */
package com.brivivel.android.app.fragments.bookmarks;

import com.brivivel.android.app.adapters.bookmarks.FeatureBriefcaseGroup;
import com.brivivel.android.app.utils.Triple;

import java.util.List;

/**
 * Forwards each emitted Triple, unpacked, to the fragment's filterAndFillContent, keeping a
 * reference to that fragment.
 */
final class FavoritesTripleAction implements
        rx.functions.Action1 {

    private final FavoritesFragment fragment;

    private FavoritesTripleAction(FavoritesFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action1 create(FavoritesFragment fragment) {
        return new FavoritesTripleAction(fragment);
    }

    @Override
    public void call(Object triple) {
        // The field order matters: first must hold the String, second the group and third the
        // list. Otherwise one of these casts throws ClassCastException before filterAndFillContent
        // runs.
        Triple t = (Triple) triple;
        fragment.filterAndFillContent((String) t.first, (FeatureBriefcaseGroup) t.second,
                (List) t.third);
    }
}
