/*
 * Hooks a SwipeRefreshLayout refresh gesture to LeaderboardFragment.onRefresh for the fragment
 * captured by create.
 */
package com.brivivel.android.app.fragments.attendees;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Lambda instance. Adheres to given method signature
 */
final class LeaderboardRefreshAction implements SwipeRefreshLayout.OnRefreshListener {

    private final LeaderboardFragment fragment;

    private LeaderboardRefreshAction(LeaderboardFragment fragment) {
        this.fragment = fragment;
    }

    public static SwipeRefreshLayout.OnRefreshListener create(LeaderboardFragment fragment) {
        return new LeaderboardRefreshAction(fragment);
    }

    @Override
    public void onRefresh() {
        // Runs when the user pulls to refresh; the static target receives the fragment as an
        // argument.
        LeaderboardFragment.onRefresh(fragment);
    }
}
