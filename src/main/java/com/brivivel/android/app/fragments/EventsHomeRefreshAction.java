/*
 * No-argument RxJava action that captures an EventsHomeFragment and an EventsListParams when
 * created and passes both to EventsHomeFragment.onShowAll each time it runs.
 */
package com.brivivel.android.app.fragments;

import com.brivivel.android.app.ui.navigation.params.EventsListParams;

import rx.functions.Action0;

final class EventsHomeRefreshAction implements Action0 {
    private final EventsHomeFragment fragment;
    /**
     * The same params object is reused on every run, so using different parameters means building
     * a new action.
     */
    private final EventsListParams params;

    private EventsHomeRefreshAction(EventsHomeFragment fragment, EventsListParams eventsListParams) {
        this.fragment = fragment;
        this.params = eventsListParams;
    }

    public static Action0 create(EventsHomeFragment fragment, EventsListParams eventsListParams) {
        return new EventsHomeRefreshAction(fragment, eventsListParams);
    }

    @Override
    public void call() {
        EventsHomeFragment.onShowAll(this.fragment, this.params);
    }
}
