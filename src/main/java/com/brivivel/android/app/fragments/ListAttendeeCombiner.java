/*
 * Stateless shared Func2 that takes a List and then an Attendee and returns
 * LikesListFragment.combineAttendees for them. This argument order is the reverse of
 * AttendeeListCombiner's.
 */
package com.brivivel.android.app.fragments;

import com.brivivel.android.app.model.attendee.Attendee;

import java.util.List;

final class ListAttendeeCombiner implements rx.functions.Func2 {

    private static final ListAttendeeCombiner instance = new ListAttendeeCombiner();

    private ListAttendeeCombiner() {}

    public static rx.functions.Func2 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object list, Object attendee) {
        return LikesListFragment
                .combineAttendees((List) list, (Attendee) attendee);
    }
}
