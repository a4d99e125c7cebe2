/*
 * Defers the icon URL lookup for one event card: create captures the card, and the static
 * NotificationsAdapter.getIconUrl runs only when call() is invoked.
 */
package com.brivivel.android.app.adapters;

import com.brivivel.android.app.model.events.EventCard;

final class EventCardCallable implements rx.functions.Func0 {
    private final EventCard card;

    private EventCardCallable(EventCard card) {
        this.card = card;
    }

    public static rx.functions.Func0 create(EventCard card) {
        return new EventCardCallable(card);
    }

    @Override
    public Object call() {
        return NotificationsAdapter.getIconUrl(card);
    }
}
