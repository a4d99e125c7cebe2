package com.brivivel.android.app.fragments;

/**
 * Signal-style mapper: the value is cast to Void, so it is expected to be null, and each emission
 * triggers reloadBookmarks.
 */
final class VoidReloadMapper implements rx.c.g {

    private final FavoritesNotesByEventFragment fragment;

    private VoidReloadMapper(FavoritesNotesByEventFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.c.g create(FavoritesNotesByEventFragment fragment) {
        return new VoidReloadMapper(fragment);
    }

    @Override
    public Object call(Object v) {
        return FavoritesNotesByEventFragment
                .reloadBookmarks(fragment, (Void) v);
    }
}
