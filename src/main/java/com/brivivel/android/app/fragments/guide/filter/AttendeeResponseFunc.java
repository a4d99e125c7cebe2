/*
 * Captures one stream response and, for every State passed in, returns what the fragment's static
 * applyResponse produces from that response and state; no fragment instance is held.
 */
package com.brivivel.android.app.fragments.guide.filter;

import com.brivivel.android.app.model.StreamResponse;

import rx.functions.Func1;

final class AttendeeResponseFunc implements Func1<State, Object> {

    private final StreamResponse response;

    private AttendeeResponseFunc(StreamResponse response) {
        this.response = response;
    }

    public static Func1<State, Object> create(StreamResponse response) {
        return new AttendeeResponseFunc(response);
    }

    @Override
    public Object call(State state) {
        return AttendeeFilteredListFragment.applyResponse(response, state);
    }
}
