package com.brivivel.android.app.adapters;

import com.brivivel.android.app.model.attendee.LeaderboardAttendee;

/**
 * Gives the letters avatar the names, id and icon of a leaderboard entry.
 */
final class LeaderboardAttrsFunc implements rx.functions.Func1<LeaderboardAttendee, String[]> {

    /**
     * Holds no state, so one shared instance serves every caller of create().
     */
    private static final LeaderboardAttrsFunc INSTANCE = new LeaderboardAttrsFunc();

    private LeaderboardAttrsFunc() {
    }

    public static rx.functions.Func1<LeaderboardAttendee, String[]> create() {
        return INSTANCE;
    }

    @Override
    public String[] call(LeaderboardAttendee item) {
        return LeaderboardAttendeeAdapter.getAvatarAttrs(item);
    }
}
