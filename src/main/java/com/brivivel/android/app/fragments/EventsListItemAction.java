package com.brivivel.android.app.fragments;

import com.brivivel.android.app.model.events.Event;

import rx.functions.Action1;

/**
 * Passes each emitted Event to the EventsListFragment through onCheckoutClick.
 */
final class EventsListItemAction implements Action1 {
    private final EventsListFragment fragment;

    private EventsListItemAction(EventsListFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(EventsListFragment fragment) {
        return new EventsListItemAction(fragment);
    }

    @Override
    public void call(Object obj) {
        // Calls onCheckoutClick; EventsListSelectAction calls onEventClick for the same type.
        EventsListFragment.onCheckoutClick(this.fragment, (Event) obj);
    }
}
