/*
 * A stateless shared function that maps each emitted Integer through the static
 * FavoritesNotesPagerFragment.resolvePage, which needs no fragment instance.
 */
package com.brivivel.android.app.fragments.bookmarks;

final class NotesIntegerFunc implements rx.functions.Func1 {

    private final static NotesIntegerFunc INSTANCE = new NotesIntegerFunc();

    private NotesIntegerFunc() {}

    public static rx.functions.Func1 instance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object integer) {
        return FavoritesNotesPagerFragment.resolvePage((Integer) integer);
    }
}
