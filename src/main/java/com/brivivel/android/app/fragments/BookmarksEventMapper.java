package com.brivivel.android.app.fragments;

import com.brivivel.android.app.adapters.bookmarks.BookmarksEvent;

/**
 * Shared stateless instance. Each BookmarksEvent is passed to getEventName, and the result is
 * returned as is.
 */
final class BookmarksEventMapper implements rx.functions.Func1 {

    private static final BookmarksEventMapper instance = new BookmarksEventMapper();

    private BookmarksEventMapper() {}

    public static rx.functions.Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object v) {
        return FavoritesNotesByEventFragment.getEventName((BookmarksEvent) v);
    }
}
