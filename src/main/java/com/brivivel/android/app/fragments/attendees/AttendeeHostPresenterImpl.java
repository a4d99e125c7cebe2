/*
 * Decides whether the attendees host shows the people list or the leaderboard and keeps that
 * choice across view recreation. bindView reads the hub settings each time a view binds, sets the
 * people title, colors and whether switching is allowed, then reapplies the selected tab. The
 * switch methods act only when isOnLeaderboard disagrees with their target, so the flag records
 * what the current view already shows, and onViewCreated resets it for a fresh view. Switching
 * needs an attached view and throws without one.
 */
package com.brivivel.android.app.fragments.attendees;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.model.features.fake.FakeAttendeeFeature;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.mvp.BasePresenter;
import com.brivivel.android.app.providers.datasets.AppSettingsProvider;

public class AttendeeHostPresenterImpl extends BasePresenter<AttendeeHostPresenter.View> implements AttendeeHostPresenter {

    private final AppSettingsProvider appSettingsProvider;
    /**
     * Only its current state is read, once per bind.
     */
    private final com.yheriatovych.reductor.Cursor<AppearanceSettings.Colors> appColorsCursor;
    /**
     * Set in bindView from the hub settings and the view's default name; swithToPeople and
     * onTitleClicked use it, so they assume a prior bind.
     */
    private String peopleTitle;

    private enum Tab {
        people,
        leaderboard
    }

    /**
     * The remembered tab, which outlives any single view.
     */
    private Tab selectedTab = Tab.people;
    /**
     * Starts true, disagreeing with selectedTab, so the first swithToPeople from bindView passes
     * its guard and shows the people list.
     */
    private boolean isOnLeaderboard = true;

    public AttendeeHostPresenterImpl(final AppSettingsProvider appSettingsProvider,
                                     final com.yheriatovych.reductor.Cursor<AppearanceSettings.Colors> appColorsCursor) {
        this.appSettingsProvider = appSettingsProvider;
        this.appColorsCursor = appColorsCursor;
    }

    @Override
    protected void bindView(final AttendeeHostPresenter.View view, final rx.subscriptions.CompositeSubscription viewSubscription) {
        final HubSettings hubSettings = appSettingsProvider.getHubSettings();

        peopleTitle = FakeAttendeeFeature.getFeatureName(hubSettings, view.getDefaultScreenName());

        // When the hub settings disallow the leaderboard, bindView takes the people branch even if
        // the leaderboard was remembered.
        boolean canShowLeaderboard = hubSettings.showLeaderboard;

        view.setColors(appColorsCursor.getState());
        view.setLeaderboardSwitchEnabled(canShowLeaderboard);

        if (canShowLeaderboard && selectedTab == Tab.leaderboard) {
            switchToLeaderboard();
        } else {
            swithToPeople();
        }
    }

    @Override
    public void switchToLeaderboard() {
        if (!isOnLeaderboard) {
            isOnLeaderboard = true;
            selectedTab = Tab.leaderboard;

            final View view = getView();

            if (view == null) {
                throw new IllegalStateException("View cannot be null");
            }

            view.setTitle(view.getLeaderboardTitle());
            view.showLeaderboard();
        }
    }

    @Override
    public void swithToPeople() {
        if (isOnLeaderboard) {
            isOnLeaderboard = false;
            selectedTab = Tab.people;

            final View view = getView();

            if (view == null) {
                throw new IllegalStateException("View cannot be null");
            }

            view.setTitle(peopleTitle);
            view.showPeople();
        }
    }

    /**
     * Leaderboard allowed and remembered gives false, so bindView's switchToLeaderboard passes its
     * guard; every other case gives true, so swithToPeople passes. On a plain re-attach without
     * this call the flag already matches and both switch methods leave the view untouched.
     */
    @Override
    public void onViewCreated() {
        // The next attach applies the remembered tab (title, list, its buttons) to the new view.
        isOnLeaderboard = !(appSettingsProvider.getHubSettings().showLeaderboard && selectedTab == Tab.leaderboard);
    }

    @Override
    public void onTitleClicked() {
        final View view = getView();

        if (view == null) {
            throw new IllegalStateException("view == null");
        }

        // Index 1 while the leaderboard is showing, 0 otherwise; the view checks the matching
        // header.
        view.showPeopleOrLeaderboardDialog(peopleTitle,
                view.getLeaderboardTitle(),
                isOnLeaderboard ? 1 : 0);
    }
}
