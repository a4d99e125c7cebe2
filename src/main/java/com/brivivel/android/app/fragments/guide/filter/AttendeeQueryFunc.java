/*
 * Holds one query string and maps each incoming State through the fragment's static applyQuery
 * with that string, returning its result unchanged.
 */
package com.brivivel.android.app.fragments.guide.filter;

import rx.functions.Func1;

final class AttendeeQueryFunc implements Func1<State, Object> {

    private final String name;

    private AttendeeQueryFunc(String name) {
        this.name = name;
    }

    public static Func1<State, Object> create(String name) {
        return new AttendeeQueryFunc(name);
    }

    @Override
    public Object call(State state) {
        return AttendeeFilteredListFragment.applyQuery(name, state);
    }
}
