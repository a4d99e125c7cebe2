/*
 * Shared stateless function that converts each Day with the schedule fragment's static mapDay, so
 * no fragment instance is needed or retained.
 */
package com.brivivel.android.app.fragments.guide.filter;

import com.brivivel.android.app.model.features.items.Day;

import rx.functions.Func1;

final class ScheduleDayFunc implements Func1<Day, Object> {

    private static final ScheduleDayFunc INSTANCE = new ScheduleDayFunc();

    private ScheduleDayFunc() { }

    public static Func1<Day, Object> instance() {
        return INSTANCE;
    }

    @Override
    public Object call(Day day) {
        return ScheduleFilteredListFragment.mapDay(day);
    }
}
