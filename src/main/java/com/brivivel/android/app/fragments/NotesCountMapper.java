package com.brivivel.android.app.fragments;

/**
 * Stateless shared instance. The argument is cast to rx.d.c_2 before counting.
 */
final class NotesCountMapper implements rx.c.g {

    private static final NotesCountMapper instance = new NotesCountMapper();

    private NotesCountMapper() {}

    public static rx.c.g getInstance() {
        return instance;
    }

    @Override
    public Object call(Object v) {
        return FavoritesNotesByEventFragment.countNotes((rx.d.c_2) v);
    }
}
