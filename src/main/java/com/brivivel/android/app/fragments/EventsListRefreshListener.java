/*
 * SwipeRefreshLayout listener that holds one EventsListFragment and calls
 * EventsListFragment.onRefresh with it when the layout reports a refresh.
 */
package com.brivivel.android.app.fragments;

import android.support.v4.widget.SwipeRefreshLayout;

final class EventsListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Final and set once by create, so every refresh goes to the same fragment.
     */
    private final EventsListFragment fragment;

    private EventsListRefreshListener(EventsListFragment eventsListFragment) {
        this.fragment = eventsListFragment;
    }

    public static SwipeRefreshLayout.OnRefreshListener create(EventsListFragment eventsListFragment) {
        return new EventsListRefreshListener(eventsListFragment);
    }

    @Override
    public void onRefresh() {
        EventsListFragment.onRefresh(this.fragment);
    }
}
