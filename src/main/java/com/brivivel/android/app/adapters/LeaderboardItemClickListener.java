package com.brivivel.android.app.adapters;

import android.view.View;

/**
 * Forwards a click on a leaderboard row, with the position captured at bind time, to the adapter.
 */
final class LeaderboardItemClickListener implements View.OnClickListener {

    private final LeaderboardAttendeeAdapter adapter;
    private final int position;

    private LeaderboardItemClickListener(LeaderboardAttendeeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public static View.OnClickListener create(LeaderboardAttendeeAdapter adapter, int position) {
        return new LeaderboardItemClickListener(adapter, position);
    }

    @Override
    public void onClick(View view) {
        // The position is the one stored when the row was bound, not looked up again at click
        // time.
        LeaderboardAttendeeAdapter.onItemClick(adapter, position, view);
    }
}
