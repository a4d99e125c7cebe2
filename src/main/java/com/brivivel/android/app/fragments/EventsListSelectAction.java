/*
 * RxJava action bound to one EventsListFragment that forwards each emitted Event, with that
 * fragment, to EventsListFragment.onEventClick.
 */
package com.brivivel.android.app.fragments;

import com.brivivel.android.app.model.events.Event;

import rx.functions.Action1;

final class EventsListSelectAction implements Action1 {
    private final EventsListFragment fragment;

    private EventsListSelectAction(EventsListFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(EventsListFragment fragment) {
        return new EventsListSelectAction(fragment);
    }

    @Override
    public void call(Object obj) {
        // An item that is not an Event fails the cast with ClassCastException.
        EventsListFragment.onEventClick(this.fragment, (Event) obj);
    }
}
