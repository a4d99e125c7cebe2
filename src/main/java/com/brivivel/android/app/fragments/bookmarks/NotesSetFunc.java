/*
 * Holds an Observable given at creation. For each emitted Set of integers it returns what
 * FavoritesNotesPagerFragment.toNoteList builds from that Observable and the set.
 */
package com.brivivel.android.app.fragments.bookmarks;

import java.util.Set;

final class NotesSetFunc implements rx.functions.Func1 {

    private final rx.Observable source;

    private NotesSetFunc
            (rx.Observable source) {
        this.source = source;
    }

    public static rx.functions.Func1 create
            (rx.Observable source) {
        return new NotesSetFunc(source);
    }

    @Override
    public Object call(Object integers) {
        // Every call passes this same stored Observable, never a new one.
        return FavoritesNotesPagerFragment.toNoteList(source, (Set) integers);
    }
}
