/*
 * Combines a String and a Leaderboard.State from two streams into one value through
 * LeaderboardPresenterImpl.combineState.
 */
package com.brivivel.android.app.fragments.attendees;

import com.brivivel.android.app.data.reductor.Leaderboard;

import rx.functions.Func2;

/**
 * Lambda instance. Adheres to given method signature
 */
final class LeaderboardStateCombiner implements Func2 {

    /**
     * It holds no state, so every create call returns this single shared instance.
     */
    private static final LeaderboardStateCombiner INSTANCE =
            new LeaderboardStateCombiner();

    private LeaderboardStateCombiner() {
    }

    @Override
    public Object call(Object app, Object leaderboard) {
        // The first argument must be a String and the second a Leaderboard.State, in that order,
        // or a cast throws.
        return LeaderboardPresenterImpl.combineState((String) app, (Leaderboard.State) leaderboard);
    }

    public static Func2 create() {
        return INSTANCE;
    }
}
