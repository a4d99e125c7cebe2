/*
 * Shows a HubSettings value, fixed at creation, on each LeaderboardPresenter.View passed to call,
 * through LeaderboardPresenterImpl.showHubSettings.
 */
package com.brivivel.android.app.fragments.attendees;

import com.brivivel.android.app.model.requestademo.HubSettings;

import rx.functions.Action1;

/**
 * Lambda instance. Adheres to given method signature
 */
final class LeaderboardSettingsViewAction implements Action1 {

    private final HubSettings settings;

    private LeaderboardSettingsViewAction(HubSettings settings) {
        this.settings = settings;
    }

    public static Action1 create(HubSettings settings) {
        return new LeaderboardSettingsViewAction(settings);
    }

    @Override
    public void call(Object view) {
        // The argument must be a LeaderboardPresenter.View, or the cast throws ClassCastException.
        LeaderboardPresenterImpl.showHubSettings(settings, (LeaderboardPresenter.View) view);
    }
}
