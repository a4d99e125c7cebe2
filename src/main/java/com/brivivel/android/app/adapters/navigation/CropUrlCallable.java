/*
 * Wraps an event card in a Func0 that does not read the card until call runs. call then follows
 * card, icon, origin and crop URL in turn.
 */
package com.brivivel.android.app.adapters.navigation;

import com.brivivel.android.app.model.events.EventCard;

import rx.functions.Func0;

final class CropUrlCallable implements Func0 {

    private final EventCard card;

    private CropUrlCallable(EventCard card) {
        this.card = card;
    }

    public static Func0 create(EventCard card) {
        return new CropUrlCallable(card);
    }

    @Override
    public Object call() {
        return card
                .icon()
                .origin
                .cropUrl;
    }
}
