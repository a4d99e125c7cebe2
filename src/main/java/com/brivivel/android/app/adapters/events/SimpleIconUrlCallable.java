/*
 * Func0 returning the crop URL of the original image behind an event card's icon, so
 * SimpleEventCardAdapter can get it via Utils.nullSafe and hand it to Picasso.
 */
package com.brivivel.android.app.adapters.events;

import com.brivivel.android.app.model.events.EventCard;

final class SimpleIconUrlCallable implements rx.functions.Func0 {

    private final EventCard card;

    private SimpleIconUrlCallable(EventCard card) {
        this.card = card;
    }

    public static rx.functions.Func0 create(EventCard card) {
        return new SimpleIconUrlCallable(card);
    }

    @Override
    public Object call() {
        return card.icon().origin.cropUrl;
    }
}
