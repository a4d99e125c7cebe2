/*
 * A two-argument combiner that takes a Set of integers and a BookmarkableFeature and returns
 * FavoritesNotesPagerFragment.toggleFeature's result for the bound fragment.
 */
package com.brivivel.android.app.fragments.bookmarks;

import com.brivivel.android.app.model.features.BookmarkableFeature;

import java.util.Set;

final class NotesSetFeatureFunc implements rx.functions.Func2 {

    private final FavoritesNotesPagerFragment fragment;

    private NotesSetFeatureFunc(FavoritesNotesPagerFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Func2 create
            (FavoritesNotesPagerFragment fragment) {
        return new NotesSetFeatureFunc(fragment);
    }

    @Override
    public Object call(Object integers, Object feature) {
        // The argument order is fixed: the Set must arrive first and the feature second. Swapped
        // sources fail with ClassCastException.
        return FavoritesNotesPagerFragment.toggleFeature(fragment, (Set) integers, (BookmarkableFeature) feature);
    }
}
