package com.brivivel.android.app.adapters;

import com.brivivel.android.app.model.events.EventCard;

/**
 * Deferred call that captures one card and hands it to the adapter's card mapping only when call()
 * runs.
 */
final class EventCardCallable implements rx.c.f_2 {
    private final EventCard card;

    private EventCardCallable(EventCard card) {
        this.card = card;
    }

    public static rx.c.f_2 create(EventCard card) {
        return new EventCardCallable(card);
    }

    @Override
    public Object call() {
        return NotificationsAdapter.access$1800(card);
    }
}
