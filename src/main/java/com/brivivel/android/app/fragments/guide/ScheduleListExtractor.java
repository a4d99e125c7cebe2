package com.brivivel.android.app.fragments.guide;

import android.util.Pair;

import rx.functions.Func1;

/**
 * Stateless and shared; tells whether a feature/session pair has any session, through
 * BaseDetailsFragment.hasSessions.
 */
final class ScheduleListExtractor implements Func1<Pair, Object> {
    private static final ScheduleListExtractor INSTANCE = new ScheduleListExtractor();

    private ScheduleListExtractor() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Pair featureListPair) {
        return BaseDetailsFragment.hasSessions(featureListPair);
    }
}
