/*
 * Func2 that fixes one reference Attendee at creation. For each pair of emitted Attendees it
 * returns what LikesListFragment.compareAttendees gives for that reference and the pair.
 */
package com.brivivel.android.app.fragments;

import com.brivivel.android.app.model.attendee.Attendee;

final class AttendeePairCombiner implements rx.functions.Func2 {

    /**
     * Passed as the first argument of every comparison.
     */
    private final Attendee attendee;

    private AttendeePairCombiner(Attendee attendee) {
        this.attendee = attendee;
    }

    public static rx.functions.Func2 create(Attendee attendee) {
        return new AttendeePairCombiner(attendee);
    }

    @Override
    public Object call(Object first, Object second) {
        return LikesListFragment.compareAttendees(attendee, (Attendee) first, (Attendee) second);
    }
}
