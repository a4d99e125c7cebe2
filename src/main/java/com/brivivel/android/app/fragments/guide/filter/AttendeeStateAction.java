/*
 * Subscriber action that hands each emitted State to the fragment's actState; the fragment stays
 * referenced while the subscription holds this action.
 */
package com.brivivel.android.app.fragments.guide.filter;

import rx.functions.Action1;

final class AttendeeStateAction implements Action1<State> {

    private final AttendeeFilteredListFragment fragment;

    private AttendeeStateAction(AttendeeFilteredListFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1<State> create(AttendeeFilteredListFragment fragment) {
        return new AttendeeStateAction(fragment);
    }

    @Override
    public void call(State state) {
        fragment.actState(state);
    }
}
