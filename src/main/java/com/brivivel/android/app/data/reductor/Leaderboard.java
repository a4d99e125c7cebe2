package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.model.attendee.LeaderboardAttendee;
import com.yheriatovych.reductor.Action;
import com.yheriatovych.reductor.Actions;
import com.yheriatovych.reductor.Reducer;
import com.yheriatovych.reductor.Store;
import com.yheriatovych.reductor.rx.Epic;

import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

/**
 * The leaderboard of an app stage: its ranked attendees and the state of their loading.
 */
public final class Leaderboard {

    private Leaderboard() {
    }

    public static final class State {
        /**
         * Shared start state for every leaderboard store; its list is empty and no state field is
         * reassigned.
         */
        static final State INITIAL = new State(Collections.<LeaderboardAttendee>emptyList(),
                new ViewState(false, false, null));

        private final List<LeaderboardAttendee> items;
        private final ViewState viewState;

        State(List<LeaderboardAttendee> items, ViewState viewState) {
            this.items = items;
            this.viewState = viewState;
        }

        public List<LeaderboardAttendee> items() {
            return items;
        }

        public ViewState viewState() {
            return viewState;
        }
    }

    public static final class ViewState {
        private final boolean loading;
        private final boolean initialized;
        private final Throwable error;

        ViewState(boolean loading, boolean initialized, Throwable error) {
            this.loading = loading;
            this.initialized = initialized;
            this.error = error;
        }

        public boolean isLoading() {
            return loading;
        }

        /**
         * True once a load has been asked for. The presenter dispatches reload for every state
         * that is not initialized, so reload itself must set it.
         */
        public boolean isInitialized() {
            return initialized;
        }

        /** The failure of the last load, or null. */
        public Throwable error() {
            return error;
        }
    }

    /**
     * Starts empty and not initialized. A reload keeps the items shown and clears the error; its
     * result replaces the items, or keeps them and records the error.
     */
    public static final class LeaderboardReducer implements Reducer<State> {

        @Override
        @SuppressWarnings("unchecked")
        public State reduce(State state, Action action) {
            if (state == null) {
                // A null state means the store is starting.
                state = State.INITIAL;
            }
            switch (action.type) {
                case LeaderboardReducerActions.RELOAD:
                    // Sets initialized in the same step as loading, so the presenter does not
                    // dispatch reload again for this state.
                    return new State(state.items, new ViewState(true, true, null));
                case LeaderboardReducerActions.LOADED:
                    // The loaded items replace the list; pages are not appended.
                    return new State((List<LeaderboardAttendee>) action.values[0],
                            new ViewState(false, true, null));
                case LeaderboardReducerActions.LOAD_FAILED:
                    // Keeps the previous items; initialized stays true, so a failure does not lead
                    // to another automatic reload.
                    return new State(state.items, new ViewState(false, true, (Throwable) action.values[0]));
                default:
                    return state;
            }
        }
    }

    /**
     * Fetches the leaderboard on each reload, off the main thread, and answers on the main thread
     * (the presenter renders states on the dispatching thread). A newer reload drops the answer of
     * the one before.
     */
    public static final class LeaderboardEpics implements Epic<State> {

        private final Func0<Observable<List<LeaderboardAttendee>>> loader;
        private final LeaderboardReducerActions actions = Actions.from(LeaderboardReducerActions.class);

        /**
         * @param loader the server call that gives the ranked attendees
         */
        public LeaderboardEpics(Func0<Observable<List<LeaderboardAttendee>>> loader) {
            this.loader = loader;
        }

        @Override
        public Observable<Object> run(Observable<Action> dispatched, Store<State> store) {
            // switchMap drops the pending call when a newer reload arrives, so only the latest
            // answer reaches the store. defer calls the loader once per reload, on the io thread.
            // onErrorReturn sits inside switchMap, so a failure becomes loadFailed and ends only
            // that call; the outer stream keeps listening for reloads.
            return dispatched
                    .filter(action -> LeaderboardReducerActions.RELOAD.equals(action.type))
                    .switchMap(action -> Observable.defer(loader)
                            .subscribeOn(Schedulers.io())
                            .map(items -> (Object) actions.loaded(items))
                            .onErrorReturn(actions::loadFailed))
                    .observeOn(AndroidSchedulers.mainThread());
        }
    }
}
