package com.brivivel.android.app.fragments.bookmarks;

/**
 * Stateless mapper from a page index to the value returned by resolvePage.
 */
final class NotesIntegerFunc implements rx.c.g {

    private final static NotesIntegerFunc INSTANCE = new NotesIntegerFunc();

    private NotesIntegerFunc() {}

    public static rx.c.g instance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object integer) {
        return FavoritesNotesPagerFragment.resolvePage((Integer) integer);
    }
}
