/*
 * Action1 bound to one FavoritesNotesByEventFragment that passes each emitted List, with that
 * fragment, to the static onListUpdated.
 */
package com.brivivel.android.app.fragments;

import java.util.List;

final class ListUpdateConsumer implements rx.functions.Action1 {

    private final FavoritesNotesByEventFragment fragment;

    private ListUpdateConsumer(FavoritesNotesByEventFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action1 create(FavoritesNotesByEventFragment fragment) {
        return new ListUpdateConsumer(fragment);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void call(Object v) {
        // The raw cast is unchecked, and a non-List value throws ClassCastException before
        // onListUpdated runs.
        FavoritesNotesByEventFragment
                .onListUpdated(this.fragment, (List) v);
    }
}
