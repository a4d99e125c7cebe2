/*
 * Holds one stage's attendees and leaderboard states as an immutable pair with value equality, so
 * two instances built from equal parts compare and hash alike.
 */
package com.brivivel.android.app.data.reductor;

/**
 * The state of one app stage (the application or one event): its people list and leaderboard.
 * The global state keeps one per stage.
 */
public final class AppStageState {

    private final Attendees.State attendees;
    private final Leaderboard.State leaderboard;

    private AppStageState(Attendees.State attendees, Leaderboard.State leaderboard) {
        this.attendees = attendees;
        this.leaderboard = leaderboard;
    }

    public static AppStageState create(Attendees.State attendees, Leaderboard.State leaderboard) {
        return new AppStageState(attendees, leaderboard);
    }

    public Attendees.State attendees() {
        return attendees;
    }

    public Leaderboard.State leaderboard() {
        return leaderboard;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // The instanceof test also rejects null.
        if (!(o instanceof AppStageState)) {
            return false;
        }
        AppStageState that = (AppStageState) o;
        // Both parts are dereferenced, so create must not be given null: a null part throws
        // NullPointerException here and in hashCode.
        return attendees.equals(that.attendees) && leaderboard.equals(that.leaderboard);
    }

    @Override
    public int hashCode() {
        // Mixes the two hashes; for example, 3 and 5 give 31 * 3 + 5 = 98.
        return 31 * attendees.hashCode() + leaderboard.hashCode();
    }

    @Override
    public String toString() {
        return "AppStageState{attendees=" + attendees + ", leaderboard=" + leaderboard + "}";
    }
}
