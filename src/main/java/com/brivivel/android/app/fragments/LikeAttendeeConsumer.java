/*
 * Action1 bound to one LikesListFragment that passes each emitted Attendee, with that fragment, to
 * the static onLikeAttendee.
 */
package com.brivivel.android.app.fragments;

import com.brivivel.android.app.model.attendee.Attendee;

final class LikeAttendeeConsumer implements rx.functions.Action1 {

    private final LikesListFragment fragment;

    private LikeAttendeeConsumer(LikesListFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action1 create(LikesListFragment fragment) {
        return new LikeAttendeeConsumer(fragment);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void call(Object v) {
        // Any non-Attendee value throws ClassCastException before onLikeAttendee runs.
        LikesListFragment.onLikeAttendee(this.fragment, (Attendee) v);
    }
}
