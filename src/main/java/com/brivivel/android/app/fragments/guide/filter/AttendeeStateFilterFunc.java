/*
 * Single shared stateless instance mapping each State to the fragment's static clearFilter result,
 * usable wherever a Func1 over State is expected.
 */
package com.brivivel.android.app.fragments.guide.filter;

import rx.functions.Func1;

final class AttendeeStateFilterFunc implements Func1<State, Object> {

    private static final AttendeeStateFilterFunc INSTANCE = new AttendeeStateFilterFunc();

    private AttendeeStateFilterFunc() { }

    public static Func1<State, Object> instance() {
        return INSTANCE;
    }

    @Override
    public Object call(State state) {
        return AttendeeFilteredListFragment.clearFilter(state);
    }
}
