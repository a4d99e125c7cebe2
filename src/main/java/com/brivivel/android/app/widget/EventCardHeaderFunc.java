/*
 * Wraps an EventCard in a deferred Func0 that computes HeaderView.getIconCropUrl for that card
 * only when call runs, not when the function is created.
 */
package com.brivivel.android.app.widget;

import com.brivivel.android.app.model.events.EventCard;

final class EventCardHeaderFunc implements rx.functions.Func0 {

    private final EventCard card;

    private EventCardHeaderFunc(EventCard card) {
        this.card = card;
    }

    public static rx.functions.Func0 of(EventCard card) {
        return new EventCardHeaderFunc(card);
    }

    @Override
    public Object call() {
        return HeaderView.getIconCropUrl(card);
    }


}
