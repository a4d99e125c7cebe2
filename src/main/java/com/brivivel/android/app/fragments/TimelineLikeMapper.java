/*
 * Stateless shared mapper from each emitted TimelineDetails.Like to the value
 * LikesListFragment.getLikedAttendee returns for it. Other types fail the cast.
 */
package com.brivivel.android.app.fragments;

import com.brivivel.android.app.model.timeline.TimelineDetails;

final class TimelineLikeMapper implements rx.functions.Func1 {

    private static final TimelineLikeMapper instance = new TimelineLikeMapper();

    private TimelineLikeMapper() {}

    public static rx.functions.Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object v) {
        return LikesListFragment.getLikedAttendee((TimelineDetails.Like) v);
    }
}
