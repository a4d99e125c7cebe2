package com.brivivel.android.app.fragments.profiles;

import com.brivivel.android.app.model.attendee.Attendee;

/**
 * What an attendee profile screen offers the controllers that fill its parts.
 */
public interface AttendeeProfileHost {

    /**
     * The shown attendee, again after each reload; it stays silent instead of failing.
     */
    rx.Observable<Attendee> getAttendeeObservable();

    /**
     * True when the shown attendee is the user.
     */
    rx.Observable<Boolean> isMe();
}
