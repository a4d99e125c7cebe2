/*
 * Maps each Long value through the schedule fragment's mapToDay and returns that result; the
 * instance holds the fragment it was created for.
 */
package com.brivivel.android.app.fragments.guide.filter;

import rx.functions.Func1;

final class ScheduleLongFunc implements Func1<Long, Object> {

    private final ScheduleFilteredListFragment fragment;

    private ScheduleLongFunc(ScheduleFilteredListFragment fragment) {
        this.fragment = fragment;
    }

    public static Func1<Long, Object> create(ScheduleFilteredListFragment fragment) {
        return new ScheduleLongFunc(fragment);
    }

    @Override
    public Object call(Long aLong) {
        return fragment.mapToDay(aLong);
    }
}
