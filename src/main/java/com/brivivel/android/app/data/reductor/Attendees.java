package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.attendee.AttendeesConfig;
import com.yheriatovych.reductor.Action;
import com.yheriatovych.reductor.ActionCreator;
import com.yheriatovych.reductor.Reducer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The people list of an app stage: the loaded attendees, their sorting and the state of their
 * loading. The attendees provider fetches the pages and reports them with {@link AttendeesActions}.
 */
public final class Attendees {

    private Attendees() {
    }

    /**
     * Actions of the attendees store; build them with {@code Actions.from(AttendeesActions.class)}.
     */
    @ActionCreator
    public interface AttendeesActions {

        /**
         * The ATTENDEES_ prefix keeps these types apart from the leaderboard's and other stores'
         * types, since the reducer acts on any action whose type matches.
         */
        String SET_SORTING = "ATTENDEES_SET_SORTING";
        String RELOAD = "ATTENDEES_RELOAD";
        String LOAD_MORE = "ATTENDEES_LOAD_MORE";
        String LOADED = "ATTENDEES_LOADED";
        String LOADED_MORE = "ATTENDEES_LOADED_MORE";
        String LOAD_FAILED = "ATTENDEES_LOAD_FAILED";

        @ActionCreator.Action(SET_SORTING)
        Action setSorting(AttendeesConfig.Sorting sorting);

        @ActionCreator.Action(RELOAD)
        Action reload();

        @ActionCreator.Action(LOAD_MORE)
        Action loadMore();

        /** The first page, which replaces the list. */
        @ActionCreator.Action(LOADED)
        Action loaded(List<Attendee> attendees);

        /** A next page, appended to the list. */
        @ActionCreator.Action(LOADED_MORE)
        Action loadedMore(List<Attendee> attendees);

        @ActionCreator.Action(LOAD_FAILED)
        Action loadFailed(Throwable error);
    }

    public static final class State {
        private final AttendeesConfig.Sorting sorting;
        private final List<Attendee> attendees;
        private final ViewState viewState;

        /**
         * Package-private: only the reducer builds states.
         */
        State(AttendeesConfig.Sorting sorting, List<Attendee> attendees, ViewState viewState) {
            this.sorting = sorting;
            this.attendees = attendees;
            this.viewState = viewState;
        }

        public AttendeesConfig.Sorting sorting() {
            return sorting;
        }

        public List<Attendee> attendees() {
            return attendees;
        }

        public ViewState viewState() {
            return viewState;
        }
    }

    public static final class ViewState {
        private final boolean loading;
        private final boolean hasData;
        private final boolean loadingMore;
        private final Throwable error;

        ViewState(boolean loading, boolean hasData, boolean loadingMore, Throwable error) {
            this.loading = loading;
            this.hasData = hasData;
            this.loadingMore = loadingMore;
            this.error = error;
        }

        /** A reload (first page) is running. */
        public boolean loading() {
            return loading;
        }

        /** A first page has arrived, so a reload runs over a shown list. */
        public boolean hasData() {
            return hasData;
        }

        public boolean loadingMore() {
            return loadingMore;
        }

        /** The failure of the last load, or null. */
        public Throwable error() {
            return error;
        }
    }

    /**
     * Starts with no attendees, nothing loading and the given sorting. Starting a load clears the
     * error; a failure stops both loads and keeps the list.
     */
    public static final class AttendeesReducer implements Reducer<State> {

        private final AttendeesConfig.Sorting initialSorting;

        public AttendeesReducer(AttendeesConfig.Sorting initialSorting) {
            this.initialSorting = initialSorting;
        }

        @Override
        @SuppressWarnings("unchecked")
        public State reduce(State state, Action action) {
            // A null state means the store is starting; the first action is applied to this empty,
            // idle state.
            if (state == null) {
                state = new State(initialSorting, Collections.<Attendee>emptyList(),
                        new ViewState(false, false, false, null));
            }
            ViewState view = state.viewState;
            switch (action.type) {
                case AttendeesActions.SET_SORTING:
                    // Keeps the loaded list and view state; a new sorting does not start a reload
                    // by itself.
                    return new State((AttendeesConfig.Sorting) action.values[0], state.attendees, view);
                case AttendeesActions.RELOAD:
                    // Keeps the current list on screen while the first page loads, clears the
                    // error and drops a pending load-more.
                    return new State(state.sorting, state.attendees,
                            new ViewState(true, view.hasData, false, null));
                case AttendeesActions.LOAD_MORE:
                    // Keeps the loading flag of a reload that is still running.
                    return new State(state.sorting, state.attendees,
                            new ViewState(view.loading, view.hasData, true, null));
                case AttendeesActions.LOADED:
                    // The first page replaces the list outright, marks hasData and ends both
                    // loads.
                    return new State(state.sorting, (List<Attendee>) action.values[0],
                            new ViewState(false, true, false, null));
                case AttendeesActions.LOADED_MORE:
                    // Copies before appending so the list of the previous state is never changed:
                    // 20 loaded plus a page of 20 gives 40, while the old state still holds 20.
                    List<Attendee> attendees = new ArrayList<>(state.attendees);
                    attendees.addAll((List<Attendee>) action.values[0]);
                    return new State(state.sorting, attendees,
                            new ViewState(view.loading, view.hasData, false, null));
                case AttendeesActions.LOAD_FAILED:
                    // Keeps the list and hasData, so the error can be shown over the rows already
                    // loaded.
                    return new State(state.sorting, state.attendees,
                            new ViewState(false, view.hasData, false, (Throwable) action.values[0]));
                default:
                    // Any other action returns the same state instance.
                    return state;
            }
        }
    }
}
