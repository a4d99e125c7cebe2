/*
 * Func0 that reports, as a boxed Boolean, whether an event card's end date is earlier than the
 * current local date; ListEventCardAdapter passes it to Utils.nullSafe with false as the fallback.
 */
package com.brivivel.android.app.adapters.events;

import com.brivivel.android.app.model.events.EventCard;

final class ListEndedCheckCallable implements rx.functions.Func0 {

    private final EventCard card;

    private ListEndedCheckCallable(EventCard card) {
        this.card = card;
    }

    public static rx.functions.Func0 create(EventCard card) {
        return new ListEndedCheckCallable(card);
    }

    @Override
    public Object call() {
        return card.endDate().isBefore(org.threeten.bp.LocalDate.now());
    }
}
