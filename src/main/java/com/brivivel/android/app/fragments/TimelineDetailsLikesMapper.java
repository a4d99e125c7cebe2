/*
 * Stateless shared mapper that casts each emitted value to TimelineDetails and returns
 * LikesListFragment.mapTimelineLikes's result for it.
 */
package com.brivivel.android.app.fragments;

import com.brivivel.android.app.model.timeline.TimelineDetails;

final class TimelineDetailsLikesMapper implements rx.functions.Func1 {

    private static final TimelineDetailsLikesMapper instance = new TimelineDetailsLikesMapper();

    private TimelineDetailsLikesMapper() {}

    public static rx.functions.Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object v) {
        return LikesListFragment.mapTimelineLikes((TimelineDetails) v);
    }
}
