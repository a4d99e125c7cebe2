/*
 * Func1 bound to one FavoritesNotesByEventFragment. It passes each emitted BookmarksEvent, with
 * that fragment, to the static handleEventBookmark and returns its result downstream.
 */
package com.brivivel.android.app.fragments;

import com.brivivel.android.app.adapters.bookmarks.BookmarksEvent;

final class BookmarksEventHandler implements rx.functions.Func1 {

    /**
     * Kept so that the static handler acts on the fragment this mapper was created for.
     */
    private final FavoritesNotesByEventFragment fragment;

    private BookmarksEventHandler(FavoritesNotesByEventFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Func1 create(FavoritesNotesByEventFragment fragment) {
        return new BookmarksEventHandler(fragment);
    }

    @Override
    public Object call(Object v) {
        return FavoritesNotesByEventFragment
                .handleEventBookmark(fragment, (BookmarksEvent) v);
    }
}
