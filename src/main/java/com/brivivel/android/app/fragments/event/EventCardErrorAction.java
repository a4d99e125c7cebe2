package com.brivivel.android.app.fragments.event;

import com.brivivel.android.app.adapters.events.card.EventCardItem;

import rx.functions.Action1;

/**
 * Rx action that casts each emitted item to EventCardItem and hands it to the fragment's location
 * click handler; other item types throw ClassCastException.
 */
final class EventCardErrorAction implements Action1 {

    private final EventCardFragment fragment;

    private EventCardErrorAction(EventCardFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(EventCardFragment fragment) {
        return new EventCardErrorAction(fragment);
    }

    @Override
    public void call(Object item) {
        EventCardFragment.onLocationClick(fragment, (EventCardItem) item);
    }
}
