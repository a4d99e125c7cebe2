/*
 * Shared stateless function that extracts the attendee list from each State, for example to map a
 * stream of states to their lists.
 */
package com.brivivel.android.app.fragments.guide.filter;

import rx.functions.Func1;

final class AttendeeStateFunc implements Func1<State, Object> {

    private static final AttendeeStateFunc INSTANCE = new AttendeeStateFunc();

    private AttendeeStateFunc() { }

    public static Func1<State, Object> instance() {
        return INSTANCE;
    }

    @Override
    public Object call(State state) {
        return state.attendees();
    }
}
