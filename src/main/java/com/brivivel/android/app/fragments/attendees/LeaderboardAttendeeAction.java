/*
 * Delivers each LeaderboardAttendee emitted by an RxJava stream to
 * LeaderboardFragment.handleLeaderboardAttendee for the fragment passed to create.
 */
package com.brivivel.android.app.fragments.attendees;

import com.brivivel.android.app.model.attendee.LeaderboardAttendee;

import rx.functions.Action1;

/**
 * Lambda instance. Adheres to given method signature
 */
final class LeaderboardAttendeeAction implements Action1 {

    private final LeaderboardFragment fragment;

    private LeaderboardAttendeeAction(LeaderboardFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(LeaderboardFragment fragment) {
        return new LeaderboardAttendeeAction(fragment);
    }

    @Override
    public void call(Object o) {
        // The raw Action1 accepts any Object, so an item of another type fails this cast with
        // ClassCastException.
        LeaderboardFragment.handleLeaderboardAttendee(fragment, (LeaderboardAttendee) o);
    }
}
