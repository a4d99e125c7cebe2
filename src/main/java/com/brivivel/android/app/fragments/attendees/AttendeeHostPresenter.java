package com.brivivel.android.app.fragments.attendees;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.mvp.Presenter;

/**
 * Chooses whether the attendee host shows the people list or the leaderboard.
 */
public interface AttendeeHostPresenter extends Presenter<AttendeeHostPresenter.View> {

    void switchToLeaderboard();

    /**
     * Shows the people list; the name is spelled this way in all callers.
     */
    void swithToPeople();

    void onTitleClicked();

    /**
     * The screen made a new view (it came back from the back stack), which shows no tab yet.
     */
    void onViewCreated();

    interface View {

        void setLeaderboardSwitchEnabled(boolean enabled);

        void setColors(AppearanceSettings.Colors colors);

        String getDefaultScreenName();

        void showPeople();

        void setTitle(String title);

        void showLeaderboard();

        /**
         * selectedIndex is 0 for people and 1 for leaderboard.
         */
        void showPeopleOrLeaderboardDialog(String peopleTitle, String leaderboardTitle, int selectedIndex);

        String getLeaderboardTitle();
    }
}
