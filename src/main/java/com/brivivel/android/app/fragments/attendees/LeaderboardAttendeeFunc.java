/*
 * Maps each Attendee from a stream through LeaderboardPresenterImpl.mapAttendee, for use as an
 * RxJava map function.
 */
package com.brivivel.android.app.fragments.attendees;

import com.brivivel.android.app.model.attendee.Attendee;

import rx.functions.Func1;

/**
 * Lambda instance. Adheres to given method signature
 */
final class LeaderboardAttendeeFunc implements Func1 {

    /**
     * It holds no state, so one shared instance serves every caller of create.
     */
    private static final LeaderboardAttendeeFunc INSTANCE =
            new LeaderboardAttendeeFunc();

    private LeaderboardAttendeeFunc() {
    }

    @Override
    public Object call(Object attendee) {
        return LeaderboardPresenterImpl.mapAttendee((Attendee) attendee);
    }

    public static Func1 create() {
        return INSTANCE;
    }
}
