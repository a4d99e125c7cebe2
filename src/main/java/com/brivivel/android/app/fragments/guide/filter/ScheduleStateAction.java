/*
 * Hands each emitted RecyclerView.State to the schedule fragment's actState; this is the
 * RecyclerView state type, not this package's State, so it cannot stand in for
 * AttendeeStateAction.
 */
package com.brivivel.android.app.fragments.guide.filter;

import android.support.v7.widget.RecyclerView;

import rx.functions.Action1;

final class ScheduleStateAction implements Action1<RecyclerView.State> {

    private final ScheduleFilteredListFragment fragment;

    private ScheduleStateAction(ScheduleFilteredListFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1<RecyclerView.State> create(ScheduleFilteredListFragment fragment) {
        return new ScheduleStateAction(fragment);
    }

    @Override
    public void call(RecyclerView.State state) {
        fragment.actState(state);
    }
}
