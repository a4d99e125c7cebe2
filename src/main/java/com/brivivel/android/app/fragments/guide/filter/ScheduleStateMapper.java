/*
 * Bound to one schedule fragment, maps each RecyclerView.State through that fragment's instance
 * method mapListState; unlike the shared ScheduleStateFunc, each instance keeps its fragment
 * referenced.
 */
package com.brivivel.android.app.fragments.guide.filter;

import android.support.v7.widget.RecyclerView;

import rx.functions.Func1;

final class ScheduleStateMapper implements Func1<RecyclerView.State, Object> {

    private final ScheduleFilteredListFragment fragment;

    private ScheduleStateMapper(ScheduleFilteredListFragment fragment) {
        this.fragment = fragment;
    }

    public static Func1<RecyclerView.State, Object> create(ScheduleFilteredListFragment fragment) {
        return new ScheduleStateMapper(fragment);
    }

    @Override
    public Object call(RecyclerView.State state) {
        return fragment.mapListState(state);
    }
}
