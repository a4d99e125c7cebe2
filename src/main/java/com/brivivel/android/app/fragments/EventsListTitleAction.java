/*
 * RxJava action bound to one EventsListFragment that forwards each emitted String, with that
 * fragment, to the static EventsListFragment.onSearchQuery.
 */
package com.brivivel.android.app.fragments;

import rx.functions.Action1;

final class EventsListTitleAction implements Action1 {
    /**
     * Set once by create and never changed.
     */
    private final EventsListFragment fragment;

    private EventsListTitleAction(EventsListFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(EventsListFragment fragment) {
        return new EventsListTitleAction(fragment);
    }

    @Override
    public void call(Object obj) {
        // A null String passes the cast and reaches onSearchQuery.
        EventsListFragment.onSearchQuery(this.fragment, (String) obj);
    }
}
