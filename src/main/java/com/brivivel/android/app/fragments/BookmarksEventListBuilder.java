/*
 * Func1 bound to one fragment that casts each emitted value to a raw Map and returns that
 * fragment's buildBookmarksEventList result for it.
 */
package com.brivivel.android.app.fragments;

import java.util.Map;

final class BookmarksEventListBuilder implements rx.functions.Func1 {

    private final FavoritesNotesByEventFragment fragment;

    private BookmarksEventListBuilder(FavoritesNotesByEventFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Func1 create(FavoritesNotesByEventFragment fragment) {
        return new BookmarksEventListBuilder(fragment);
    }

    @Override
    public Object call(Object v) {
        // A non-Map value throws ClassCastException, and keys and values are not checked.
        Map bookmarks = (Map) v;
        return fragment.buildBookmarksEventList(bookmarks);
    }
}
