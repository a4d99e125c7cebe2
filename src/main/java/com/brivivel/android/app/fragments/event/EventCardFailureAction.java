package com.brivivel.android.app.fragments.event;

import com.brivivel.android.app.adapters.events.card.EventCardItem;

import rx.functions.Action1;

/**
 * Rx action that casts each emitted item to EventCardItem and passes it to the fragment's see-all
 * click handler; other item types throw ClassCastException.
 */
final class EventCardFailureAction implements Action1 {

    private final EventCardFragment fragment;

    private EventCardFailureAction(EventCardFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(EventCardFragment fragment) {
        return new EventCardFailureAction(fragment);
    }

    @Override
    public void call(Object item) {
        EventCardFragment.onSeeAllClick(fragment, (EventCardItem) item);
    }
}
