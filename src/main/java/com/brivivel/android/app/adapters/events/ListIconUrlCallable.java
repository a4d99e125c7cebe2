/*
 * Func0 that returns the crop URL of the original image in an event card's icon, letting
 * ListEventCardAdapter fetch it through Utils.nullSafe before loading it with Picasso.
 */
package com.brivivel.android.app.adapters.events;

import com.brivivel.android.app.model.events.EventCard;

final class ListIconUrlCallable implements rx.functions.Func0 {

    private final EventCard card;

    private ListIconUrlCallable(EventCard card) {
        this.card = card;
    }

    public static rx.functions.Func0 create(EventCard card) {
        return new ListIconUrlCallable(card);
    }

    @Override
    public Object call() {
        return card.icon().origin.cropUrl;
    }
}
