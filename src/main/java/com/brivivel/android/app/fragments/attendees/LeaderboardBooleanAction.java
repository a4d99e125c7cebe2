/*
 * Passes each Boolean emitted by a stream to LeaderboardPresenterImpl.handleFlag, together with
 * the presenter captured by create.
 */
package com.brivivel.android.app.fragments.attendees;

import rx.functions.Action1;

/**
 * Lambda instance. Adheres to given method signature
 */
final class LeaderboardBooleanAction implements Action1 {

    private final LeaderboardPresenterImpl presenter;

    private LeaderboardBooleanAction(LeaderboardPresenterImpl presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(LeaderboardPresenterImpl presenter) {
        return new LeaderboardBooleanAction(presenter);
    }

    @Override
    public void call(Object value) {
        // An item that is not a Boolean throws ClassCastException here; a null is passed on
        // unchanged.
        LeaderboardPresenterImpl.handleFlag(presenter, (Boolean) value);
    }
}
