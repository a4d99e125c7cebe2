package com.brivivel.android.app.providers.datasets;

import com.brivivel.android.app.adapters.attendee.AttendeeSorting;
import com.brivivel.android.app.data.reductor.Attendees;
import com.brivivel.android.app.model.StreamResponse;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.attendee.AttendeeAvailableFilters;
import com.brivivel.android.app.model.attendee.AttendeesConfig;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.utils.Utils;
import com.yheriatovych.reductor.Actions;
import com.yheriatovych.reductor.Store;
import com.yheriatovych.reductor.rx.RxStore;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.SerialSubscription;

/**
 * The people list of the app stage, loaded page by page from the server in the chosen sorting and
 * kept in an Attendees store. The states are emitted on the main thread, where the loads are
 * started and their results dispatched.
 */
public class AttendeesProvider {

    static final int PAGE_SIZE = 30;

    private final RpcApi rpcApi;
    private final int pageSize;
    private final Store<Attendees.State> store =
            Store.create(new Attendees.AttendeesReducer(AttendeesConfig.Sorting.NAME));
    private final Attendees.AttendeesActions actions = Actions.from(Attendees.AttendeesActions.class);

    // the load under way; a reload replaces it
    private final SerialSubscription loading = new SerialSubscription();
    // where the next page starts, as the last page told
    private String cursor;
    /**
     * With cursor, this gates loadMore; both stay null and false until the first page, so loadMore
     * before it does nothing.
     */
    private boolean hasNext;
    /**
     * volatile because the filters answer is not moved to the main thread and is written on
     * whatever thread it arrives, while readers call availableFilters() from any thread.
     */
    private volatile AttendeeAvailableFilters availableFilters = AttendeeAvailableFilters.empty();

    public AttendeesProvider(RpcApi rpcApi) {
        this(rpcApi, PAGE_SIZE);
    }

    AttendeesProvider(RpcApi rpcApi, int pageSize) {
        this.rpcApi = rpcApi;
        this.pageSize = pageSize;
    }

    /**
     * The current list and sorting at once, then each time one of them changes. The first
     * subscriber before any page has arrived starts the first load.
     */
    public Observable<Attendees.State> attendeesStateUpdates() {
        // loadIfNeeded runs for each subscriber but starts a load only with no data and none under
        // way. The comparison is by reference, so a change of the loading flags alone is not
        // emitted, while a new list instance is, even with equal contents.
        return RxStore.asObservable(store)
                .doOnSubscribe(this::loadIfNeeded)
                .distinctUntilChanged((previous, next) -> previous.sorting() == next.sorting()
                        && previous.attendees() == next.attendees());
    }

    /**
     * The current loading state at once, then each change.
     */
    public Observable<Attendees.ViewState> viewStates() {
        return RxStore.asObservable(store)
                .map(Attendees.State::viewState)
                .distinctUntilChanged();
    }

    /**
     * The current sorting at once, then each change.
     */
    public Observable<AttendeesConfig.Sorting> selectedSortingObservable() {
        return RxStore.asObservable(store)
                .map(Attendees.State::sorting)
                .distinctUntilChanged();
    }

    /**
     * The filters the server offered with the last first page; none before it has arrived.
     */
    public AttendeeAvailableFilters availableFilters() {
        return availableFilters;
    }

    /**
     * Sets the sorting of the next reload.
     */
    public void setSorting(AttendeeSorting sorting) {
        // Starts no load; the list keeps its old sorting until reload().
        store.dispatch(actions.setSorting(toConfigSorting(sorting)));
    }

    /**
     * Loads the first page again in the current sorting, which replaces the list; a load under
     * way is dropped. The available filters are fetched again beside it.
     */
    public void reload() {
        // Dispatched first so the state shows loading, which stops loadMore and loadIfNeeded from
        // starting loads of their own.
        store.dispatch(actions.reload());
        // Read after the dispatch, so a setSorting made before reload() applies to this load.
        AttendeesConfig.Sorting sorting = store.getState().sorting();
        // set() unsubscribes the earlier load, so a late page of an older sorting is never
        // dispatched.
        loading.set(rpcApi.attendeesInitialConfig(new AttendeesConfig(), sorting, pageSize)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(page -> {
                    // Cursor and hasNext are set before the dispatch, so a loadMore reacting to
                    // the new state already uses this page's cursor.
                    onPage(page);
                    // A page with null items counts as an empty page.
                    store.dispatch(actions.loaded(Utils.emptyIfNull(page.items())));
                }, error -> store.dispatch(actions.loadFailed(error))));
        // Not held by loading, so a second reload does not cancel it; its answer may land before
        // or after the list's.
        rpcApi.attendeesAvailableFilters()
                .subscribe(filters -> availableFilters = filters,
                        error -> timber.log.Timber.e(error, "can not load the attendee filters"));
    }

    /**
     * Loads the next page, which is appended to the list; nothing happens while a load is under
     * way or when the last page has no next one.
     */
    public void loadMore() {
        Attendees.ViewState viewState = store.getState().viewState();
        // cursor is null before the first page and when the server sent no cursor.
        if (viewState.loading() || viewState.loadingMore() || cursor == null || !hasNext) {
            return;
        }
        store.dispatch(actions.loadMore());
        // Shares the loading slot with reload, so a reload started meanwhile drops this page.
        loading.set(rpcApi.attendeesFetchPage(cursor)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(page -> {
                    onPage(page);
                    store.dispatch(actions.loadedMore(Utils.emptyIfNull(page.items())));
                }, error -> store.dispatch(actions.loadFailed(error))));
    }

    private void onPage(StreamResponse<Attendee> page) {
        cursor = page.cursor();
        hasNext = page.hasNext();
    }

    private void loadIfNeeded() {
        Attendees.ViewState viewState = store.getState().viewState();
        if (!viewState.hasData() && !viewState.loading()) {
            reload();
        }
    }

    /**
     * The server sorting whose list layout is the given one.
     */
    private static AttendeesConfig.Sorting toConfigSorting(AttendeeSorting sorting) {
        // The first sorting mapping to the layout wins.
        for (AttendeesConfig.Sorting value : AttendeesConfig.Sorting.values()) {
            if (value.toAttendeeSorting() == sorting) {
                return value;
            }
        }
        // A layout with no server sorting falls back to NONE.
        return AttendeesConfig.Sorting.NONE;
    }
}
