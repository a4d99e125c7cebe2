package com.brivivel.android.app.fragments.bookmarks;

import java.util.Set;

/**
 * Turns each emitted Set into a note list using a source fixed at creation.
 */
final class NotesSetFunc implements rx.c.g {

    private final rx.f_2 source;

    private NotesSetFunc
            (rx.f_2 source) {
        this.source = source;
    }

    public static rx.c.g create
            (rx.f_2 source) {
        return new NotesSetFunc(source);
    }

    @Override
    public Object call(Object integers) {
        return FavoritesNotesPagerFragment.toNoteList(source, (Set) integers);
    }
}
