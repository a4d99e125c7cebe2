/*
 * Contract between the leaderboard screen and its presenter: the fragment reports clicks and
 * refresh requests, and the presenter pushes list items, loading, error and tooltip state back
 * through View.
 */
package com.brivivel.android.app.fragments.attendees;

import com.brivivel.android.app.model.attendee.LeaderboardAttendee;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.mvp.Presenter;

import java.util.List;

public interface LeaderboardPresenter extends Presenter<LeaderboardPresenter.View> {

    void onItemClicked(LeaderboardAttendee attendee);

    void onHowToGetPointsClicked();

    void reloadLeaderboard();

    interface View {
        void setItems(List<LeaderboardAttendee> items);

        /**
         * LeaderboardPresenterImpl passes the state's initialized flag as haveItems.
         */
        void setLoading(boolean loading, boolean haveItems);

        void openAttendeeDetails(String attendeeId);

        void showRatingDialog(HubSettings.LeaderboardWeights leaderboardEntries);

        void setRatingTooltipVisibility(boolean visible);

        void setExplanationFooterVisible(boolean visible);

        void setError(boolean show);
    }
}
