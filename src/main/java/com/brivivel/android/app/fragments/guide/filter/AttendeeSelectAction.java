/*
 * Forwards each emitted attendee to the fragment's selectAttendee; unlike AttendeeClickAction,
 * which calls openAttendee, this routes to the selection method. Holds the fragment until
 * released.
 */
package com.brivivel.android.app.fragments.guide.filter;

import com.brivivel.android.app.model.attendee.Attendee;

import rx.functions.Action1;

final class AttendeeSelectAction implements Action1<Attendee> {

    private final AttendeeFilteredListFragment fragment;

    private AttendeeSelectAction(AttendeeFilteredListFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1<Attendee> create(AttendeeFilteredListFragment fragment) {
        return new AttendeeSelectAction(fragment);
    }

    @Override
    public void call(Attendee attendee) {
        fragment.selectAttendee(attendee);
    }
}
