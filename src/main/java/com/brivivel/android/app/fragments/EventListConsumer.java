/*
 * Action1 bound to one FavoritesNotesByEventFragment that passes each emitted List, with that
 * fragment, to the static onEventsLoaded.
 */
package com.brivivel.android.app.fragments;

import java.util.List;

final class EventListConsumer implements rx.functions.Action1 {

    private final FavoritesNotesByEventFragment fragment;

    private EventListConsumer(FavoritesNotesByEventFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action1 create(FavoritesNotesByEventFragment fragment) {
        return new EventListConsumer(fragment);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void call(Object v) {
        // The raw List cast is unchecked, so element types are not verified here.
        FavoritesNotesByEventFragment
                .onEventsLoaded(this.fragment, (List) v);
    }
}
