/*
 * Func0 that holds one EventCard. Each time it is called it returns
 * FavoritesNotesByEventFragment.getIconUrl for that card, so the lookup runs at call time rather
 * than at creation.
 */
package com.brivivel.android.app.fragments;

import com.brivivel.android.app.model.events.EventCard;

final class EventNotesLoader implements rx.functions.Func0 {

    private final EventCard card;

    private EventNotesLoader(EventCard card) {
        this.card = card;
    }

    public static rx.functions.Func0 create(EventCard card) {
        return new EventNotesLoader(card);
    }

    @Override
    public Object call() {
        return FavoritesNotesByEventFragment.getIconUrl(card);
    }
}
