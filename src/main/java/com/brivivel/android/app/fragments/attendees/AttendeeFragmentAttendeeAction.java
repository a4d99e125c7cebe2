/*
 * Adapts an RxJava Action1 to AttendeeFragment.handleAttendee, so that each emitted item reaches
 * the fragment given to create.
 */
package com.brivivel.android.app.fragments.attendees;

import com.brivivel.android.app.model.attendee.Attendee;

import rx.functions.Action1;

/**
 * Lambda instance. Adheres to given method signature
 */
final class AttendeeFragmentAttendeeAction implements Action1 {

    private final AttendeeFragment fragment;

    private AttendeeFragmentAttendeeAction(AttendeeFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(AttendeeFragment fragment) {
        return new AttendeeFragmentAttendeeAction(fragment);
    }

    @Override
    public void call(Object o) {
        // Raw Action1: any item that is not an Attendee makes this cast throw ClassCastException,
        // and null passes through unchanged.
        AttendeeFragment.handleAttendee(fragment, (Attendee) o);
    }
}
