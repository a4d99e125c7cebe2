/*
 * Renders one Leaderboard.State snapshot on a LeaderboardPresenter.View by calling
 * LeaderboardPresenterImpl.renderState with the presenter and state captured at creation.
 */
package com.brivivel.android.app.fragments.attendees;

import com.brivivel.android.app.data.reductor.Leaderboard;

import rx.functions.Action1;

/**
 * Lambda instance. Adheres to given method signature
 */
final class LeaderboardStateViewAction implements Action1 {

    private final LeaderboardPresenterImpl presenter;
    /**
     * Fixed at creation, so later calls render this snapshot and not any newer state.
     */
    private final Leaderboard.State state;

    private LeaderboardStateViewAction(LeaderboardPresenterImpl presenter,
                                       Leaderboard.State state) {
        this.presenter = presenter;
        this.state = state;
    }

    public static Action1 create(LeaderboardPresenterImpl presenter, Leaderboard.State state) {
        return new LeaderboardStateViewAction(presenter, state);
    }

    @Override
    public void call(Object view) {
        // The view arrives as the call argument, so the same captured state can be rendered on
        // whichever view is supplied.
        LeaderboardPresenterImpl.renderState(presenter, state, (LeaderboardPresenter.View) view);
    }
}
