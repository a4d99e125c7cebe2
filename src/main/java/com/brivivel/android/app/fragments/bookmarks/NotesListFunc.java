/*
 * Combines a list of items fixed at creation with each emitted list of NoteBriefcases through
 * FavoritesNotesPagerFragment.mergeNotes, and emits whatever that merge returns.
 */
package com.brivivel.android.app.fragments.bookmarks;

import java.util.List;

final class NotesListFunc implements rx.functions.Func1 {

    private final FavoritesNotesPagerFragment fragment;
    /**
     * The same List object is used on every call and is not copied here, so changes made to it
     * after creation are seen by later merges.
     */
    private final List items;

    private NotesListFunc(FavoritesNotesPagerFragment fragment, List items) {
        this.fragment = fragment;
        this.items = items;
    }

    public static rx.functions.Func1 create
            (FavoritesNotesPagerFragment fragment, List items) {
        return new NotesListFunc(fragment, items);
    }

    @Override
    public Object call(Object noteBriefcases) {
        return FavoritesNotesPagerFragment.mergeNotes(fragment, items, (List) noteBriefcases);
    }
}
