package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.model.attendee.LeaderboardAttendee;
import com.yheriatovych.reductor.Action;
import com.yheriatovych.reductor.ActionCreator;

import java.util.List;

/**
 * Actions of the leaderboard store; build them with {@code Actions.from(LeaderboardReducerActions.class)}.
 * A reload is answered by {@link Leaderboard.LeaderboardEpics} with loaded or loadFailed.
 */
@ActionCreator
public interface LeaderboardReducerActions {

    /**
     * The LEADERBOARD_ prefix keeps these types apart from other stores' types; the reducer and
     * the epic both match on RELOAD.
     */
    String RELOAD = "LEADERBOARD_RELOAD";
    String LOADED = "LEADERBOARD_LOADED";
    String LOAD_FAILED = "LEADERBOARD_LOAD_FAILED";

    @ActionCreator.Action(RELOAD)
    Action reload();

    /**
     * The items replace the shown list.
     */
    @ActionCreator.Action(LOADED)
    Action loaded(List<LeaderboardAttendee> items);

    @ActionCreator.Action(LOAD_FAILED)
    Action loadFailed(Throwable error);
}
