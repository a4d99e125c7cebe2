/*
 * Applies a fixed Boolean to whatever LeaderboardPresenter.View it is called with, through
 * LeaderboardPresenterImpl.showFlag.
 */
package com.brivivel.android.app.fragments.attendees;

import rx.functions.Action1;

/**
 * Lambda instance. Adheres to given method signature
 */
final class LeaderboardBooleanViewAction implements Action1 {

    /**
     * Captured once at creation, so every call shows the same value whichever view is passed.
     */
    private final Boolean value;

    private LeaderboardBooleanViewAction(Boolean value) {
        this.value = value;
    }

    public static Action1 create(Boolean value) {
        return new LeaderboardBooleanViewAction(value);
    }

    @Override
    public void call(Object view) {
        LeaderboardPresenterImpl.showFlag(value, (LeaderboardPresenter.View) view);
    }
}
