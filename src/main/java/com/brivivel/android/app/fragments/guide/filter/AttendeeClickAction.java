/*
 * Forwards each emitted attendee to the fragment's openAttendee, so an attendee stream can be
 * subscribed with this action; the fragment stays referenced for as long as the action is.
 */
package com.brivivel.android.app.fragments.guide.filter;

import com.brivivel.android.app.model.attendee.Attendee;

import rx.functions.Action1;

final class AttendeeClickAction implements Action1<Attendee> {

    private final AttendeeFilteredListFragment fragment;

    private AttendeeClickAction(AttendeeFilteredListFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1<Attendee> create(AttendeeFilteredListFragment fragment) {
        return new AttendeeClickAction(fragment);
    }

    @Override
    public void call(Attendee attendee) {
        fragment.openAttendee(attendee);
    }
}
