/*
 * Shows the leaderboard as a pull-to-refresh list and passes each user action to
 * LeaderboardPresenter, which drives the screen back through the LeaderboardPresenter.View methods
 * implemented here. Dependencies arrive through injectMembers and views through @BindView once the
 * layout is inflated. onViewCreated then builds the adapter and hooks list clicks and refresh to
 * the presenter. The presenter is attached in onStart and detached in onStop, so its updates reach
 * this fragment only while it is started.
 */
package com.brivivel.android.app.fragments.attendees;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.LeaderboardAttendeeAdapter;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.fragments.profiles.AttendeeProfileFragmentBuilder;
import com.brivivel.android.app.model.attendee.LeaderboardAttendee;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.widget.InformLayout;
import com.brivivel.android.app.widget.ProgressLayout;
import com.brivivel.android.app.widget.RatingDialog;
import com.brivivel.android.app.widget.controller.FollowBookmarkController;
import com.brivivel.android.app.widget.decorators.TwoWayDividerDecoration;

import java.util.List;

import javax.inject.Inject;

public class LeaderboardFragment extends BaseAppFragment implements LeaderboardPresenter.View,
        AppStageInjectable {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.how_to_get_points_view)
    InformLayout howToGetPointsView;

    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.error_layout)
    ViewGroup errorLayout;

    @BindView(R.id.progress_layout)
    ProgressLayout progressLayout;

    @Inject
    LeaderboardPresenter presenter;

    @Inject
    FollowBookmarkController bookmarkController;

    private LeaderboardAttendeeAdapter adapter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter must exist before any presenter callback, because setItems and
        // setExplanationFooterVisible write straight to it; attaching in onStart, which runs after
        // onViewCreated, keeps that order.
        adapter = new LeaderboardAttendeeAdapter(getBaseActivity(), bookmarkController);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new TwoWayDividerDecoration(
                ContextCompat.getDrawable(getContext(), R.drawable.divider_guide_section_header),
                ContextCompat.getDrawable(getContext(), R.drawable.divider_attendee_list),
                1
        ));

        // Row taps and swipe refreshes are not handled here; both go to the presenter, which opens
        // a profile or dispatches a reload.
        adapter.setOnItemClickListener(attendee -> presenter.onItemClicked(attendee));
        swipeRefreshLayout.setOnRefreshListener(() -> presenter.reloadLeaderboard());
    }

    static void handleLeaderboardAttendee(LeaderboardFragment fragment, LeaderboardAttendee attendee) {
        fragment.presenter.onItemClicked(attendee);
    }

    static void onRefresh(LeaderboardFragment fragment) {
        fragment.presenter.reloadLeaderboard();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_leaderboard_list;
    }

    @Override
    public void onStart() {
        super.onStart();

        presenter.attachView(this);
    }

    @Override
    public void onStop() {
        // Detaching before super.onStop means no presenter callback reaches these views once the
        // fragment starts stopping.
        presenter.detachView();

        super.onStop();
    }

    @Override
    public void injectMembers(AppStageComponent appStageComponent) {
        appStageComponent.inject(this);
    }

    @Override
    public void setItems(List<LeaderboardAttendee> items) {
        adapter.swap(items);
    }

    @Override
    public void setLoading(boolean loading, boolean haveContent) {
        // Full-screen progress appears only for a load with no content yet: loading true and
        // haveContent false gives PROGRESS, while loading true and haveContent true keeps CONTENT
        // and shows just the swipe spinner. The non-short-circuit & gives the same result as &&
        // here because both operands are plain booleans.
        ProgressLayout.State state = !haveContent & loading ? ProgressLayout.State.PROGRESS : ProgressLayout.State.CONTENT;
        progressLayout.switchState(state);
        swipeRefreshLayout.setRefreshing(loading);
    }

    @Override
    public void openAttendeeDetails(String attendeeId) {
        // The profile fragment is built from the attendee id alone and replaces the current
        // content through the base activity.
        getBaseActivity().switchContent(new AttendeeProfileFragmentBuilder(attendeeId).build());
    }

    @OnClick(R.id.how_to_get_points_view)
    public void onHowToGetPointsViewClick() {
        presenter.onHowToGetPointsClicked();
    }

    @Override
    public void showRatingDialog(HubSettings.LeaderboardWeights leaderboardEntries) {
        // The dialog is built from the hub's leaderboard weights exactly as the presenter passes
        // them.
        RatingDialog ratingDialog = new RatingDialog(getActivity(), leaderboardEntries);
        ratingDialog.show();
    }

    @Override
    public void setRatingTooltipVisibility(boolean visible) {
        howToGetPointsView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setExplanationFooterVisible(boolean visible) {
        adapter.setShowFooter(visible);
    }

    @Override
    public void setError(boolean show) {
        errorLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.retry)
    void onRetry() {
        presenter.reloadLeaderboard();
    }

    /**
     * Takes the same presenter path as tapping the inform view, which saves the tooltip as
     * dismissed, hides it and opens the rating dialog.
     */
    public void onInfoClicked() {
        presenter.onHowToGetPointsClicked();
    }

}
