package com.brivivel.android.app.fragments;

import com.brivivel.android.app.adapters.bookmarks.BookmarksEvent;

/**
 * Shared stateless instance. Each BookmarksEvent is passed to getEventId, and the result is
 * returned as is.
 */
final class BookmarksEventMapper implements rx.c.g {

    private static final BookmarksEventMapper instance = new BookmarksEventMapper();

    private BookmarksEventMapper() {}

    public static rx.c.g getInstance() {
        return instance;
    }

    @Override
    public Object call(Object v) {
        return FavoritesNotesByEventFragment.getEventId((BookmarksEvent) v);
    }
}
