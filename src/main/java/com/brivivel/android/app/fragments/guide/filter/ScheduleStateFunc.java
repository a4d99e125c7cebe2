/*
 * Shared stateless function mapping each RecyclerView.State through the schedule fragment's static
 * mapState; ScheduleStateMapper calls the instance method mapListState instead.
 */
package com.brivivel.android.app.fragments.guide.filter;

import android.support.v7.widget.RecyclerView;

import rx.functions.Func1;

final class ScheduleStateFunc implements Func1<RecyclerView.State, Object> {

    private static final ScheduleStateFunc INSTANCE = new ScheduleStateFunc();

    private ScheduleStateFunc() { }

    public static Func1<RecyclerView.State, Object> instance() {
        return INSTANCE;
    }

    @Override
    public Object call(RecyclerView.State state) {
        return ScheduleFilteredListFragment.mapState(state);
    }
}
