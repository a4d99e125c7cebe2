/*
 * Stateless shared mapper that turns each emitted Attendee into the value
 * LikesListFragment.getAttendeeId returns for it, and other types fail the cast.
 */
package com.brivivel.android.app.fragments;

import com.brivivel.android.app.model.attendee.Attendee;

final class AttendeeMapper implements rx.functions.Func1 {

    private static final AttendeeMapper instance = new AttendeeMapper();

    private AttendeeMapper() {}

    public static rx.functions.Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object v) {
        return LikesListFragment.getAttendeeId((Attendee) v);
    }
}
