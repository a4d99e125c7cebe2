/*
 * RxJava action bound to one EventsListFragment that forwards each emitted item, cast to Void, to
 * EventsListFragment.onSearchClosed.
 */
package com.brivivel.android.app.fragments;

import rx.functions.Action1;

final class EventsListVoidAction implements Action1 {
    private final EventsListFragment fragment;

    private EventsListVoidAction(EventsListFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(EventsListFragment fragment) {
        return new EventsListVoidAction(fragment);
    }

    @Override
    public void call(Object obj) {
        // The only Void value is null, so any non-null item makes this cast throw.
        EventsListFragment.onSearchClosed(this.fragment, (Void) obj);
    }
}
