/*
 * Sends each Leaderboard.State emitted by a stream to LeaderboardPresenterImpl.handleState, along
 * with the presenter captured at creation.
 */
package com.brivivel.android.app.fragments.attendees;

import com.brivivel.android.app.data.reductor.Leaderboard;

import rx.functions.Action1;

/**
 * Lambda instance. Adheres to given method signature
 */
final class LeaderboardStateAction implements Action1 {

    private final LeaderboardPresenterImpl presenter;

    private LeaderboardStateAction(LeaderboardPresenterImpl presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(LeaderboardPresenterImpl presenter) {
        return new LeaderboardStateAction(presenter);
    }

    @Override
    public void call(Object state) {
        // Raw Action1: any other item type makes this cast throw ClassCastException before
        // handleState runs.
        LeaderboardPresenterImpl.handleState(presenter, (Leaderboard.State) state);
    }
}
