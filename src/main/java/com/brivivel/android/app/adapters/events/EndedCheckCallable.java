/*
 * Wraps the check of whether an event card's end date lies before today into a Func0 returning a
 * boxed Boolean, so BaseEventCardAdapter can hand it to Utils.nullSafe.
 */
package com.brivivel.android.app.adapters.events;

import com.brivivel.android.app.model.events.EventCard;

final class EndedCheckCallable implements rx.functions.Func0 {

    private final EventCard card;

    private EndedCheckCallable(EventCard card) {
        this.card = card;
    }

    public static rx.functions.Func0 create(EventCard card) {
        return new EndedCheckCallable(card);
    }

    @Override
    public Object call() {
        return card.endDate().isBefore(org.threeten.bp.LocalDate.now());
    }
}
