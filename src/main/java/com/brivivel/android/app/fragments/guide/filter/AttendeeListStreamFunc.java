/*
 * Captures one item list and one stream response at creation and, for each State it receives,
 * returns the fragment's static applyItems result for those captured values and that state.
 */
package com.brivivel.android.app.fragments.guide.filter;

import com.brivivel.android.app.model.StreamResponse;

import java.util.List;

import rx.functions.Func1;

final class AttendeeListStreamFunc implements Func1<State, Object> {

    private final List items;
    private final StreamResponse response;

    private AttendeeListStreamFunc(List items, StreamResponse response) {
        this.items = items;
        this.response = response;
    }

    public static Func1<State, Object> create(List items, StreamResponse response) {
        return new AttendeeListStreamFunc(items, response);
    }

    /**
     * The same captured items and response are reused on every call, so only the incoming state
     * varies between results.
     */
    @Override
    public Object call(State state) {
        return AttendeeFilteredListFragment.applyItems(items, response, state);
    }
}
