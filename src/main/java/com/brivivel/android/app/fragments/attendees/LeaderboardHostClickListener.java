package com.brivivel.android.app.fragments.attendees;

import android.view.View;

/**
 * Lambda instance. Adheres to given method signature
 */
final class LeaderboardHostClickListener implements View.OnClickListener {

    private final LeaderboardFragment fragment;

    private LeaderboardHostClickListener(LeaderboardFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(LeaderboardFragment fragment) {
        return new LeaderboardHostClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        // Routes the host's info button click to the leaderboard fragment's onInfoClicked.
        fragment.onInfoClicked();
    }
}
