package com.brivivel.android.app.adapters;

/**
 * Rebinds the leaderboard row at the bound position after its bookmark changed, so the star shows the new state.
 */
final class LeaderboardBookmarkListener implements rx.functions.Action0 {

    private final LeaderboardAttendeeAdapter adapter;
    private final int position;

    private LeaderboardBookmarkListener(LeaderboardAttendeeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public static rx.functions.Action0 create(LeaderboardAttendeeAdapter adapter, int position) {
        return new LeaderboardBookmarkListener(adapter, position);
    }

    @Override
    public void call() {
        // Only the row at the stored position is rebound; the rest of the list is left as it is.
        adapter.notifyItemChanged(position);
    }
}
