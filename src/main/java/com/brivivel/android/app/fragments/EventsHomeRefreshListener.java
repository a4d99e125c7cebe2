/*
 * SwipeRefreshLayout listener bound to one EventsHomeFragment, so each swipe-to-refresh gesture
 * calls the static EventsHomeFragment.onRefresh with that fragment.
 */
package com.brivivel.android.app.fragments;

import android.support.v4.widget.SwipeRefreshLayout;

final class EventsHomeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final EventsHomeFragment fragment;

    private EventsHomeRefreshListener(EventsHomeFragment eventsHomeFragment) {
        this.fragment = eventsHomeFragment;
    }

    public static SwipeRefreshLayout.OnRefreshListener create(EventsHomeFragment eventsHomeFragment) {
        return new EventsHomeRefreshListener(eventsHomeFragment);
    }

    @Override
    public void onRefresh() {
        // The layout passes no arguments, so the fragment is the only context forwarded.
        EventsHomeFragment.onRefresh(this.fragment);
    }
}
