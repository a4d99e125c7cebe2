/*
 * Deferred zero-argument RxJava function that captures one Event and returns
 * EventsListFragment.isCheckedIn for it each time it is called.
 */
package com.brivivel.android.app.fragments;

import com.brivivel.android.app.model.events.Event;

import rx.functions.Func0;

final class EventCallable implements Func0 {
    private final Event event;

    private EventCallable(Event event) {
        this.event = event;
    }

    public static Func0 create(Event event) {
        return new EventCallable(event);
    }

    @Override
    public Object call() {
        return EventsListFragment.isCheckedIn(this.event);
    }
}
