/*
 * Shows a searchable, filterable, paged list of attendees: a tap opens the attendee's profile or,
 * in selection mode, returns that attendee to the calling activity. All screen data lives in one
 * immutable State. Each change is sent as a reducer through swap into the actions subject, folded
 * by scan, and replayed both to a subscriber that caches it in currentState and to a view
 * subscriber that renders it. Query edits, filter results from onActivityResult and onStart all go
 * through performSearch, which replaces the list, while scrolling near the end calls loadMore,
 * which appends the next cursor page. Both requests share serialSubscription, so starting one
 * cancels the other.
 */
package com.brivivel.android.app.fragments.guide.filter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Pair;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.AttendeeAdapter;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.fragments.profiles.AttendeeProfileFragmentBuilder;
import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.model.StreamResponse;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.attendee.AttendeeAvailableFilters;
import com.brivivel.android.app.model.attendee.AttendeeFilter;
import com.brivivel.android.app.model.attendee.AttendeesConfig;
import com.brivivel.android.app.providers.HoustonProvider;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.params.AttendeeFilterParams;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.MenuTint;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.StickyHeaderLayout;
import com.brivivel.android.app.widget.controller.FilterPanelController;
import com.brivivel.android.app.widget.controller.FollowBookmarkController;
import com.brivivel.android.app.widget.decorators.TwoWayDividerDecoration;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class AttendeeFilteredListFragment extends BaseAppFragment implements AppStageInjectable {

    /**
     * Preference key recording whether the filter tooltip in onResume has already been shown, so
     * it appears only while this flag is unset.
     */
    public static final String FILTER_TOOLTIP_SHOWED = "filter_tooltip_showed";

    /**
     * State stream built in onCreate; replay(1) means a subscriber added later, such as the one in
     * onViewCreated, receives the latest state at once instead of waiting for the next change.
     */
    private rx.Observable<State> stateObservable;

    @Inject
    HoustonProvider houstonProvider;
    @Inject
    RpcApi rpcApi;
    @Inject
    FollowBookmarkController bookmarkController;
    @Inject
    KeenHelper keenHelper;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.search_view)
    SearchView mSearchView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.filter_results_layout)
    View mFilterResultsView;
    @BindView(R.id.empty_text)
    TextView mEmptyText;
    @BindView(R.id.sticky_header_layout)
    StickyHeaderLayout mStickyHeaderLayout;
    @BindView(R.id.progress_layout)
    ViewGroup progressLayout;

    /**
     * Badge inside the filter menu's action view that shows the number of applied filters;
     * onFilterChanged keeps it up to date.
     */
    private TextView appliedFiltersTextView;
    AttendeeAdapter mAttendeeAdapter;

//  arguments
    AttendeeAvailableFilters availableFilters;
    /**
     * Starting filter; onCreate builds the first State from it, so it must hold its final value
     * before onCreate runs. Later filter changes live only in the state, not in this field.
     */
    AttendeeFilter filter = AttendeeFilter.empty();
    String filterTag;
    /**
     * When true, a tapped attendee is returned as the activity result under the "attendee" extra
     * and the activity finishes; bookmarks are hidden and the toolbar gets a close icon.
     */
    boolean selectionMode = false;

    FilterPanelController filterPanelController;

    /**
     * Latest reduced state, written by the onCreate subscriber. No scheduler sits between swap and
     * that subscriber, so getState() already reflects a reducer as soon as swap returns.
     */
    State currentState;
    /**
     * Stream of reducers fed by swap; the scan in onCreate applies each one, in order, to the
     * previous state.
     */
    private rx.subjects.PublishSubject<rx.functions.Func1<State, State>> actions = rx.subjects.PublishSubject.create();
    /**
     * Holds the single network request in flight. Setting a new subscription unsubscribes the
     * previous one, so a new search or page fetch cancels whatever was pending, and onStop cancels
     * it by setting an empty one.
     */
    private rx.subscriptions.SerialSubscription serialSubscription = new rx.subscriptions.SerialSubscription();

    /**
     * When fewer than this many rows lie past the last visible one, the scroll listener asks for
     * the next page.
     */
    private static final int LOAD_MORE_TRESHOLD = 5;

    /**
     * Builds a fragment preset to a filter holding only filterTag, with an empty set of available
     * filters.
     */
    public static AttendeeFilteredListFragment newInstance(String filterTag) {
        AttendeeFilter filterData = AttendeeFilter.fromSingleTag(filterTag);
        return new AttendeeFilteredListFragmentBuilder(AttendeeAvailableFilters.empty())
                .filterData(filterData)
                .build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final State firstState = State.create(filter);
        currentState = firstState;
        
        // every action is a reducer applied to the previous state
        stateObservable = actions.scan(firstState, (state, mutation) -> mutation.call(state))
                .replay(1)
                .autoConnect();
        // keeps the latest state for synchronous reads through getState()
        unsubscribeOnDestroy(stateObservable.subscribe(state -> currentState = state));

        // Created once per fragment instance, so the same adapter is reattached each time the view
        // is rebuilt. selectionMode is read only here, so changing it later does not change what a
        // tap does.
        mAttendeeAdapter = new AttendeeAdapter(getBaseActivity(), bookmarkController);
        if (selectionMode) {
            mAttendeeAdapter.setShowBookmark(false);
            mAttendeeAdapter.setOnItemClickListener(attendee -> {
                Intent result = new Intent();
                result.putExtra("attendee", attendee);
                getActivity().setResult(Activity.RESULT_OK, result);
                getActivity().finish();
            });
        } else {
            mAttendeeAdapter.setOnItemClickListener(attendee -> getBaseActivity()
                    .switchContent(AttendeeProfileFragmentBuilder.newAttendeeProfileFragment(attendee.id)));
        }
    }

    // Used by AttendeeCombineFunc; does the same as the reducer lambda in onCreate.
    static State applyTransform(State state, rx.functions.Func1<State, State> mutation) {
        return mutation.call(state);
    }

    // Used by AttendeeSelectAction; does the same as the selection-mode click lambda in onCreate.
    final void selectAttendee(Attendee attendee) {
        Intent result = new Intent();
        result.putExtra("attendee", attendee);
        getActivity().setResult(Activity.RESULT_OK, result);
        getActivity().finish();
    }

    // Used by AttendeeClickAction; does the same as the profile click lambda in onCreate.
    final void openAttendee(Attendee attendee) {
        getBaseActivity().switchContent(AttendeeProfileFragmentBuilder.newAttendeeProfileFragment(attendee.id));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The filter item uses a custom action view; its badge and icon are looked up inside that
        // view, so the menu must be inflated before these lookups.
        mToolbar.inflateMenu(R.menu.menu_filter);
        MenuItem filterMenuItem = mToolbar.getMenu().findItem(R.id.menu_filter_item);
        View filterItemView = MenuItemCompat.getActionView(filterMenuItem);
        appliedFiltersTextView = (TextView) filterItemView.findViewById(R.id.applied_filters);
        ImageView filtersIcon = (ImageView) filterItemView.findViewById(R.id.filters_icon);

        // The panel's clear action swaps in an empty filter, which reruns the search and resets
        // the badge.
        filterPanelController = new FilterPanelController(getActivity(), mFilterResultsView, () -> {
            onFilterChanged(AttendeeFilter.empty());
            changeFilterPanelVisibility(false);
        });

        ImageView searchCloseButton = (ImageView) mSearchView.findViewById(R.id.search_close_btn);
        // Colors arrive as a pair: first is the toolbar and panel background, second is the color
        // for toolbar text, icons and search text. The subscription ends when the view is
        // destroyed.
        unsubscribeOnDestroyView(getBaseActivity().getHoustonProvider().getApplicationColors().subscribe(colors -> {
            Utils.setupDefaultToolbar(getBaseActivity(), mToolbar, colors.second);
            mToolbar.setBackgroundColor(colors.first);
            filterPanelController.setPanelColor(colors.first);
            MenuTint.colorIcons(getBaseActivity(), mToolbar.getMenu(), colors.second);
            searchCloseButton.setImageDrawable(Utils.tintedDrawable(searchCloseButton.getDrawable(), colors.second));
            filtersIcon.setImageDrawable(Utils.tintedDrawable(filtersIcon.getDrawable(), colors.second));
            // The hint mask keeps the RGB channels and lowers only alpha, for example 0xff336699 &
            // 0xccffffff gives 0xcc336699.
            SearchView.SearchAutoComplete searchText =
                    (SearchView.SearchAutoComplete) mSearchView.findViewById(R.id.search_src_text);
            // hint uses the text color at about 80% opacity
            searchText.setHintTextColor(colors.second & 0xccffffff);
            searchText.setTextColor(colors.second);
        }));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setBackgroundColor(Color.WHITE);
        // The sticky header starts hidden; doTheStickyThing updates it on each scroll.
        mStickyHeaderLayout.setVisibility(View.GONE);

        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling; searching
                // already happens on every text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // The query is stored first so onStart and onFilterChanged can rerun it. Each
                // keystroke then starts a request, and the serial subscription drops the one
                // before it.
                swap(state -> state.toBuilder().query(newText).build());

                    performSearch(newText);

                return true;
            }
        });

        // With nothing to filter by, the filter button is hidden. Otherwise it opens the filter
        // screen with the current filter, and the chosen filter comes back through
        // onActivityResult.
        if (availableFilters.isEmpty()) {
            filterMenuItem.setVisible(false);
        } else {
            filterMenuItem.getActionView().setOnClickListener(v -> {
                AttendeeFilter currentFilter = getState().filter();
                // Request code 0; onActivityResult does not check it.
                contentSwitcher().switchContentForResult(ContentTypes.ATTENDEE_FILTER,
                        AttendeeFilterParams.create(currentFilter, availableFilters), 0);
            });
        }

        bookmarkController.updateBookmarks();

        mRecyclerView.setAdapter(mAttendeeAdapter);
        mRecyclerView.addItemDecoration(new TwoWayDividerDecoration(
                getResources().getDrawable(R.drawable.divider_guide_section_header),
                getResources().getDrawable(R.drawable.divider_guide_list), 1));

        if (selectionMode) {
            // toBlocking().first() waits here for the first saved color pair before the icon is
            // set.
            mToolbar.setNavigationIcon(Utils.tintedDrawable(getContext(),
                    R.drawable.ic_close,
                    houstonProvider.getSavedApplicationColors().toBlocking().first().second));
        }

        // Renders each state; because of replay(1), the current state arrives as soon as this
        // subscribes, so a rebuilt view is filled before any new request finishes. The panel shows
        // only while a non-empty filter is set, and the progress layout only while refreshing.
        unsubscribeOnDestroyView(stateObservable.subscribe(state -> {
            List<Attendee> attendees = state.attendees();
            AttendeeFilter stateFilter = state.filter();
            mAttendeeAdapter.setItems(attendees);
            filterPanelController.setFilteredResultCount(state.totalCount());
            Utils.setEmptyPlaceholderForSearch(attendees, mSearchView, mEmptyText);
            changeFilterPanelVisibility(!stateFilter.isEmpty());
            progressLayout.setVisibility(state.isRefreshing() ? View.VISIBLE : View.GONE);
        }));

        final LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                mStickyHeaderLayout.doTheStickyThing(recyclerView, mAttendeeAdapter);

                int pastVisiblesItems, visibleItemCount, totalItemCount;

                    // Counts rows after the last visible one as item count minus last visible
                    // position. With 40 items and position 36 visible the result is 4, which is
                    // below 5, so the next page is requested; loadMore itself skips the call while
                    // a request runs or when no page remains.
                    visibleItemCount = layoutManager.getItemCount();
                    totalItemCount = layoutManager.findLastVisibleItemPosition();
                    pastVisiblesItems = visibleItemCount - totalItemCount;

                    if (pastVisiblesItems < LOAD_MORE_TRESHOLD) {
                        loadMore();
                    }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    // The five below are used by AttendeeRefreshRunnable, AttendeeAvatarBinder, AttendeeQueryFunc,
    // AttendeeClickListener and AttendeeStateAction; they do the same as the lambdas in
    // onViewCreated.
    final void onFilterCleared() {
        onFilterChanged(AttendeeFilter.empty());
        changeFilterPanelVisibility(false);
    }

    final void applyColors(ImageView searchCloseButton, ImageView filtersIcon, Pair<Integer, Integer> colors) {
        Utils.setupDefaultToolbar(getBaseActivity(), mToolbar, colors.second);
        mToolbar.setBackgroundColor(colors.first);
        filterPanelController.setPanelColor(colors.first);
        MenuTint.colorIcons(getBaseActivity(), mToolbar.getMenu(), colors.second);
        searchCloseButton.setImageDrawable(Utils.tintedDrawable(searchCloseButton.getDrawable(), colors.second));
        filtersIcon.setImageDrawable(Utils.tintedDrawable(filtersIcon.getDrawable(), colors.second));
        SearchView.SearchAutoComplete searchText =
                (SearchView.SearchAutoComplete) mSearchView.findViewById(R.id.search_src_text);
        searchText.setHintTextColor(colors.second & 0xccffffff);
        searchText.setTextColor(colors.second);
    }

    static State applyQuery(String query, State state) {
        return state.toBuilder().query(query).build();
    }

    final void onFilterClick(View v) {
        AttendeeFilter currentFilter = getState().filter();
        contentSwitcher().switchContentForResult(ContentTypes.ATTENDEE_FILTER,
                AttendeeFilterParams.create(currentFilter, availableFilters), 0);
    }

    final void actState(State state) {
        List<Attendee> attendees = state.attendees();
        AttendeeFilter stateFilter = state.filter();
        mAttendeeAdapter.setItems(attendees);
        filterPanelController.setFilteredResultCount(state.totalCount());
        Utils.setEmptyPlaceholderForSearch(attendees, mSearchView, mEmptyText);
        changeFilterPanelVisibility(!stateFilter.isEmpty());
        progressLayout.setVisibility(state.isRefreshing() ? View.VISIBLE : View.GONE);
    }

    /**
     * Reducers are applied synchronously and in the order emitted. A reducer should build from the
     * state it receives, not from an earlier snapshot, because other reducers may have run in
     * between.
     */
    final void swap(rx.functions.Func1<State, State> mutation) {
        actions.onNext(mutation);
    }

    /**
     * Returns the cached state without subscribing; later reducers may replace it right after the
     * call.
     */
    final State getState() {
        return currentState;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reruns the stored query on every start, since onStop cancels any request still running.
        performSearch(getState().query());
    }

    final void performSearch(String q) {
        // The filter is read from the state at call time, so a caller that changes the filter must
        // swap it in first, as onFilterChanged does.
        final AttendeesConfig config = AttendeesConfig.search(q, getState().filter());

        // While refreshing, loadMore is blocked and the progress layout is shown, until the
        // success or error reducer clears the flag.
        swap(state -> state.toBuilder().isRefreshing(true).build());
        keenHelper.reportAttendeeSearch(q);
        rx.Subscription subscription = rpcApi
                .attendeesInitialConfig(config)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    List<Attendee> attendees = response.items();
                    timber.log.Timber.d("initial loaded, cursor: %s", response.cursor());
                    // Success replaces the list instead of appending and resets the cursor used
                    // for paging. It also clears isLoadingMore, because setting this subscription
                    // cancelled any page request whose handler would have cleared it. On error
                    // only the flags are cleared and the old list stays.
                    swap(state -> state.toBuilder()
                            .isLoadingMore(false)
                            .isRefreshing(false)
                            .attendees(attendees)
                            .hasNext(response.hasNext())
                            .totalCount(response.totalCount())
                            .cursor(response.cursor())
                            .build());
                }, error -> swap(state -> state.toBuilder().isLoadingMore(false).isRefreshing(false).build()));

        serialSubscription.set(subscription);
    }

    // Used by AttendeeListStreamFunc; does the same as the initial page reducer in performSearch.
    static State applyItems(List<Attendee> attendees, StreamResponse response, State state) {
        return state.toBuilder()
                .isLoadingMore(false)
                .isRefreshing(false)
                .attendees(attendees)
                .hasNext(response.hasNext())
                .totalCount(response.totalCount())
                .cursor(response.cursor())
                .build();
    }

    private void loadMore() {
        final State state = getState();
        // Skips the fetch while a page or search request runs, before any cursor exists, or when
        // the server reports no further page; without this guard every scroll event near the end
        // would start another fetch.
        if (!state.isLoadingMore()
                && !state.isRefreshing()
                && state.cursor() != null
                && state.hasNext()) {
            // The loading flag is set first, so further scroll events during the request fail the
            // guard.
            swap(current -> current.toBuilder().isLoadingMore(true).build());
            timber.log.Timber.d("loading more with cursor: %s", state.cursor());

            // The cursor comes from the snapshot taken above, but the reducer appends to the state
            // as it is when the response arrives, so changes made in between are kept.
            rx.Subscription subscription = rpcApi
                    .attendeesFetchPage(state.cursor())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(response -> swap(current -> {
                        // A new list is built so the previous state's list stays unchanged: 20
                        // rows shown plus a 20-item page gives 40, with cursor, hasNext and
                        // totalCount taken from the page.
                        ArrayList<Attendee> attendees = new ArrayList<>();
                        attendees.addAll(current.attendees());
                        attendees.addAll(response.items());
                        timber.log.Timber.d("incremental loaded, cursor: %s", response.cursor());
                        return current.toBuilder()
                                .cursor(response.cursor())
                                .isLoadingMore(false)
                                .hasNext(response.hasNext())
                                .totalCount(response.totalCount())
                                .attendees(attendees)
                                .build();
                    }), error -> swap(current -> current.toBuilder().isLoadingMore(false).build()));

            serialSubscription.set(subscription);
        }
    }

    // Used by AttendeeResponseFunc; does the same as the next page reducer in loadMore.
    static State applyResponse(StreamResponse response, State current) {
        ArrayList<Attendee> attendees = new ArrayList<>();
        attendees.addAll(current.attendees());
        attendees.addAll(response.items());
        timber.log.Timber.d("incremental loaded, cursor: %s", response.cursor());
        return current.toBuilder()
                .cursor(response.cursor())
                .isLoadingMore(false)
                .hasNext(response.hasNext())
                .totalCount(response.totalCount())
                .attendees(attendees)
                .build();
    }

    @Override
    public void onStop() {
        // Setting an empty subscription unsubscribes any pending request, so no response reducer
        // runs while stopped; onStart then starts a fresh search.
        serialSubscription.set(rx.subscriptions.Subscriptions.empty());
        super.onStop();
    }

    @Override
    public void injectMembers(AppStageComponent appStageComponent) {
        appStageComponent.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_filtered_list;
    }

    @Override
    public boolean hideSystemToolbar() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The tooltip sits just inside the toolbar: x is the extra-small margin and y is the
        // action bar height minus the normal margin.
        final int margin = getResources().getDimensionPixelSize(R.dimen.normal_margin);
        final int xMargin = getResources().getDimensionPixelSize(R.dimen.extra_small_margin);
        SharedPreferences prefs = getBaseActivity().getAppSharedPreferences();
        // The flag is written as soon as the tooltip is shown, so it appears once; the dialog is
        // dismissed when the fragment is destroyed.
        if(!prefs.getBoolean(FILTER_TOOLTIP_SHOWED, false)) {
            Dialog tooltip = Utils.showTooltip(
                    getActivity(),
                    getString(R.string.filter_search_results),
                    new Point(xMargin, Utils.getActionBarSize(getActivity()) - margin));
            dismissOnDestroy(tooltip);
            prefs.edit().putBoolean(FILTER_TOOLTIP_SHOWED, true).apply();
        }
    }

    final void changeFilterPanelVisibility(boolean show) {
        mFilterResultsView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any OK result is read as a new filter from the "filter" extra, whatever the request
        // code; other results leave the filter unchanged.
        if(resultCode == Activity.RESULT_OK) {
            AttendeeFilter newFilter = data.getParcelableExtra("filter");
            onFilterChanged(newFilter);
            mSearchView.clearFocus();
        }
    }

    final void onFilterChanged(AttendeeFilter newFilter) {
        // The filter is swapped in before the search so that performSearch reads it through
        // getState(); the reducer runs synchronously, so the new filter is visible right away.
        swap(state -> state.toBuilder().filter(newFilter).build());

        changeFilterPanelVisibility(!newFilter.isEmpty());
        // The badge shows the applied count and disappears at zero; a count of 2 shows "2".
        int appliedFilters = newFilter.appliedFiltersCount();
        appliedFiltersTextView.setText(Integer.toString(appliedFilters));
        appliedFiltersTextView.setVisibility(appliedFilters > 0 ? View.VISIBLE : View.GONE );

        // Reruns with the stored query, so the text and the new filter apply together.
        performSearch(getState().query());
    }

    // Used by AttendeeStateFilterFunc: the state with an empty filter, as onFilterChanged builds it.
    static State clearFilter(State state) {
        return state.toBuilder().filter(AttendeeFilter.empty()).build();
    }
}
