/*
 * Shows one LeaderboardAttendee, captured by create, on each LeaderboardPresenter.View it is
 * called with, through LeaderboardPresenterImpl.showAttendee.
 */
package com.brivivel.android.app.fragments.attendees;

import com.brivivel.android.app.model.attendee.LeaderboardAttendee;

import rx.functions.Action1;

/**
 * Lambda instance. Adheres to given method signature
 */
final class LeaderboardViewAction implements Action1 {

    /**
     * Set once, so every call shows this same attendee, even when called with several views.
     */
    private final LeaderboardAttendee attendee;

    private LeaderboardViewAction(LeaderboardAttendee attendee) {
        this.attendee = attendee;
    }

    public static Action1 create(LeaderboardAttendee attendee) {
        return new LeaderboardViewAction(attendee);
    }

    @Override
    public void call(Object view) {
        LeaderboardPresenterImpl.showAttendee(attendee, (LeaderboardPresenter.View) view);
    }
}
