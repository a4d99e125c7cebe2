/*
 * Stateless shared Func2 that takes an Attendee and then a List, in that argument order, and
 * returns what LikesListFragment.combineAttendeeList builds from the two.
 */
package com.brivivel.android.app.fragments;

import com.brivivel.android.app.model.attendee.Attendee;

import java.util.List;

final class AttendeeListCombiner implements rx.functions.Func2 {

    private static final AttendeeListCombiner instance = new AttendeeListCombiner();

    private AttendeeListCombiner() {}

    public static rx.functions.Func2 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object attendee, Object list) {
        // Either argument throws ClassCastException if it is not of its cast type.
        return LikesListFragment
                .combineAttendeeList((Attendee) attendee, (List) list);
    }
}
