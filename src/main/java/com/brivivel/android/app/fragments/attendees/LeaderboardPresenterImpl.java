/*
 * Drives the leaderboard screen from a reductor store. bindView turns the leaderboard cursor into
 * an observable of states and renders each state onto the view. It also combines those states with
 * the current user's attendee id to decide whether the explanation footer shows. User actions
 * either dispatch the store's reload action or call back into the view, and view updates go
 * through withView, with the subscriptions added to the CompositeSubscription handed to bindView.
 */
package com.brivivel.android.app.fragments.attendees;

import com.brivivel.android.app.data.reductor.Leaderboard;
import com.brivivel.android.app.data.reductor.LeaderboardReducerActions;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.attendee.LeaderboardAttendee;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.mvp.BasePresenter;
import com.brivivel.android.app.persistance.Persister;
import com.brivivel.android.app.persistance.StorageKeys;
import com.brivivel.android.app.providers.datasets.AppSettingsProvider;
import com.brivivel.android.app.providers.datasets.MyAttendeeDataset;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class LeaderboardPresenterImpl extends BasePresenter<LeaderboardPresenter.View> implements LeaderboardPresenter {

    /**
     * Package-private, like dispatcher, so the static renderState helper can dispatch reloads
     * through a presenter instance.
     */
    final LeaderboardReducerActions actionCreator;

    final com.yheriatovych.reductor.Dispatcher dispatcher;
    private final com.yheriatovych.reductor.Cursor<Leaderboard.State> leaderboardCursor;
    private final Persister persister;
    private final AppSettingsProvider appSettingsProvider;
    private final MyAttendeeDataset myAttendeeDataset;

    public LeaderboardPresenterImpl(
                                    com.yheriatovych.reductor.Cursor<Leaderboard.State> leaderboardCursor,
                                    com.yheriatovych.reductor.Dispatcher dispatcher,
                                    Persister persister,
                                    AppSettingsProvider appSettingsProvider,
                                    MyAttendeeDataset myAttendeeDataset) {
        // The action creator is built from the LeaderboardReducerActions interface here rather
        // than injected, so each presenter makes its own.
        this.actionCreator = com.yheriatovych.reductor.Actions.from(LeaderboardReducerActions.class);
        this.leaderboardCursor = leaderboardCursor;
        this.dispatcher = dispatcher;
        this.persister = persister;
        this.appSettingsProvider = appSettingsProvider;
        this.myAttendeeDataset = myAttendeeDataset;
    }

    @Override
    protected void bindView(LeaderboardPresenter.View view, CompositeSubscription subscriptions) {
        Observable<Leaderboard.State> stateObservable = com.yheriatovych.reductor.rx.RxStore.asObservable(leaderboardCursor);

        // A null attendee maps to a null id, which the combining step treats as not listed.
        Observable<String> myAttendeeIdObservable = myAttendeeDataset.getUpdates()
                .map(attendee -> attendee != null ? attendee.id : null);

        // true when the current attendee is among the leaderboard items
        Observable<Boolean> isMyAttendeeListed = Observable.combineLatest(myAttendeeIdObservable, stateObservable,
                (myAttendeeId, state) -> {
                    // combineLatest emits only after both sources have emitted once, then again on
                    // every new id or state; for id "a7" and items with ids "b1" and "a7", the
                    // scan returns true at the second item.
                    if (myAttendeeId != null) {
                        for (LeaderboardAttendee item : state.items()) {
                            if (item.getId().equals(myAttendeeId)) {
                                return true;
                            }
                        }
                    }
                    return false;
                });

        // The footer shows when the user is not listed, so listed false gives
        // setExplanationFooterVisible(true); this stream switches to the main thread before
        // touching the view.
        subscriptions.add(isMyAttendeeListed.observeOn(AndroidSchedulers.mainThread()).subscribe(listed ->
                withView(currentView -> currentView.setExplanationFooterVisible(!listed))));
        subscriptions.add(stateObservable.subscribe(state -> withView(currentView -> {
            currentView.setItems(state.items());
            // Full-screen progress is tied to the initialized flag, so after the first load a
            // reload shows only the swipe spinner.
            currentView.setLoading(state.viewState().isLoading(), state.viewState().isInitialized());
            // Any non-null error in the view state shows the error layout, and a null error hides
            // it.
            currentView.setError(state.viewState().error() != null);
            // first load is triggered once a view sees an uninitialized state
            if (!state.viewState().isInitialized()) {
                dispatcher.dispatch(actionCreator.reload());
            }
        })));

        // The tooltip flag is read only at bind time, so the false saved by
        // onHowToGetPointsClicked takes effect on later binds.
        boolean show = persister.load(StorageKeys.SHOW_RATING_INFORM_VIEW);
        view.setRatingTooltipVisibility(show);
    }

    static String mapAttendee(Attendee attendee) {
        return attendee != null ? attendee.id : null;
    }

    /**
     * Same rule as the combining lambda in bindView: a null id returns false without scanning the
     * items.
     */
    static Boolean combineState(String myAttendeeId, Leaderboard.State state) {
        if (myAttendeeId != null) {
            for (LeaderboardAttendee item : state.items()) {
                if (item.getId().equals(myAttendeeId)) {
                    return true;
                }
            }
        }
        return false;
    }

    static void handleFlag(LeaderboardPresenterImpl presenter, Boolean listed) {
        presenter.withView(currentView -> showFlag(listed, currentView));
    }

    static void showFlag(Boolean listed, LeaderboardPresenter.View currentView) {
        currentView.setExplanationFooterVisible(!listed);
    }

    static void handleState(LeaderboardPresenterImpl presenter, Leaderboard.State state) {
        presenter.withView(currentView -> renderState(presenter, state, currentView));
    }

    /**
     * Renders a state the same way as the state subscription in bindView, including the reload
     * dispatched for an uninitialized state.
     */
    static void renderState(LeaderboardPresenterImpl presenter, Leaderboard.State state,
                            LeaderboardPresenter.View currentView) {
        currentView.setItems(state.items());
        currentView.setLoading(state.viewState().isLoading(), state.viewState().isInitialized());
        currentView.setError(state.viewState().error() != null);
        if (!state.viewState().isInitialized()) {
            presenter.dispatcher.dispatch(presenter.actionCreator.reload());
        }
    }

    @Override
    public void onItemClicked(LeaderboardAttendee attendee) {
        // Only the attendee's id is handed to the view, which opens the profile from it.
        withView(view -> view.openAttendeeDetails(attendee.id));
    }

    static void showAttendee(LeaderboardAttendee attendee, LeaderboardPresenter.View view) {
        view.openAttendeeDetails(attendee.id);
    }

    @Override
    public void onHowToGetPointsClicked() {
        // Saving false before touching the view keeps the tooltip hidden on later binds, even if
        // no view is attached now.
        persister.save(StorageKeys.SHOW_RATING_INFORM_VIEW, false);
        // Hub settings are read once, before withView, and only their leaderboard weights go to
        // the dialog.
        HubSettings hubSettings = appSettingsProvider.getHubSettings();
        withView(view -> {
            view.showRatingDialog(hubSettings.leaderboard);
            view.setRatingTooltipVisibility(false);
        });
    }

    static void showHubSettings(HubSettings hubSettings, LeaderboardPresenter.View view) {
        view.showRatingDialog(hubSettings.leaderboard);
        view.setRatingTooltipVisibility(false);
    }

    @Override
    public void reloadLeaderboard() {
        // Dispatches the same reload action that bindView sends for an uninitialized state.
        dispatcher.dispatch(actionCreator.reload());
    }

}
