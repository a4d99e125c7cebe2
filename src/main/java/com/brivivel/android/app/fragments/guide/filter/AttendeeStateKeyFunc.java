/*
 * Shared stateless function that maps each State to its query string, for selecting the query out
 * of a stream of states.
 */
package com.brivivel.android.app.fragments.guide.filter;

import rx.functions.Func1;

final class AttendeeStateKeyFunc implements Func1<State, Object> {

    private static final AttendeeStateKeyFunc INSTANCE = new AttendeeStateKeyFunc();

    private AttendeeStateKeyFunc() { }

    public static Func1<State, Object> instance() {
        return INSTANCE;
    }

    @Override
    public Object call(State state) {
        return state.query();
    }
}
