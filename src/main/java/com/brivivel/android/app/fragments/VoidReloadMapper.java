/*
 * Func1 bound to one FavoritesNotesByEventFragment that maps each emitted Void signal to what the
 * static reloadBookmarks returns for that fragment.
 */
package com.brivivel.android.app.fragments;

final class VoidReloadMapper implements rx.functions.Func1 {

    private final FavoritesNotesByEventFragment fragment;

    private VoidReloadMapper(FavoritesNotesByEventFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Func1 create(FavoritesNotesByEventFragment fragment) {
        return new VoidReloadMapper(fragment);
    }

    @Override
    public Object call(Object v) {
        // Only null or a Void passes this cast.
        return FavoritesNotesByEventFragment
                .reloadBookmarks(fragment, (Void) v);
    }
}
