/*
 * Shows the events home screen as four horizontal rows (featured, the user's attended events,
 * upcoming and past), with a header, an empty layout and a search button. onViewCreated pairs each
 * row with its own card adapter and list params by position, so a row's "show all" action opens
 * the full events list for that category. The presenter is attached only between onStart and
 * onStop. While attached, it pushes each row's events through the set*Events methods, which cap a
 * row at five cards, and it drives the refresh spinner, the empty state and the header appearance.
 * Card clicks go to the presenter, which answers with openEvent, openEventCardScreen or
 * showAccessAlert.
 */
package com.brivivel.android.app.fragments;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.MainActivity;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.adapters.events.BaseEventCardAdapter;
import com.brivivel.android.app.adapters.events.FeaturedEventCardAdapter;
import com.brivivel.android.app.adapters.events.SimpleEventCardAdapter;
import com.brivivel.android.app.dagger.annotations.AppId;
import com.brivivel.android.app.dagger.annotations.ForApplication;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.config.Appearance;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.mvp.events.EventsPresenter;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.params.EventCardParams;
import com.brivivel.android.app.ui.navigation.params.EventsListParams;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.HeaderView;
import com.brivivel.android.app.widget.HorizontalEventsGroup;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class EventsHomeFragment extends BaseAppFragment
        implements EventsPresenter.View, AppStageInjectable {

    @BindView(R.id.header_view)
    HeaderView headerView;

    @BindView(R.id.empty_layout)
    ViewGroup emptyLayout;

    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.featured_events)
    HorizontalEventsGroup featuredEventsGroup;

    @BindView(R.id.your_events)
    HorizontalEventsGroup yourEventsGroup;

    @BindView(R.id.upcoming_events)
    HorizontalEventsGroup upcomingEventsGroup;

    @BindView(R.id.past_events)
    HorizontalEventsGroup pastEventsGroup;

    @Inject
    @AppId
    String appId;

    @Inject
    EventsPresenter presenter;

    @Inject
    @ForApplication
    SharedPreferences mGlobalPrefs;

    /**
     * The adapters are created in onViewCreated, so the presenter callbacks that use them
     * (setAppColors, set*Events) only work once the view exists.
     */
    private FeaturedEventCardAdapter featuredAdapter;
    private SimpleEventCardAdapter yourAdapter;
    private SimpleEventCardAdapter upcomingAdapter;
    private SimpleEventCardAdapter pastAdapter;

    public static EventsHomeFragment newInstance() {
        return new EventsHomeFragment();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The presenter is attached after the fragment has started, so its callbacks always find
        // the bound views in place.
        presenter.attachView(this);
    }

    @Override
    public void onStop() {
        // The presenter is detached before super.onStop, so no presenter callback reaches the
        // fragment while it is stopping.
        presenter.detachView();
        super.onStop();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_events_new;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        featuredAdapter = new FeaturedEventCardAdapter(getActivity());
        yourAdapter = new SimpleEventCardAdapter(getActivity());
        upcomingAdapter = new SimpleEventCardAdapter(getActivity());
        pastAdapter = new SimpleEventCardAdapter(getActivity());

        // These three lists must keep the same order. For example, index 1 pairs yourAdapter with
        // yourEventsGroup and EventsListParams.attendedEvents(false).
        List<BaseEventCardAdapter> eventAdapters = Arrays.asList(featuredAdapter, yourAdapter,
                upcomingAdapter, pastAdapter
        );

        List<HorizontalEventsGroup> horizontalEventsGroups = Arrays.asList(featuredEventsGroup, yourEventsGroup,
                upcomingEventsGroup, pastEventsGroup
        );

        List<EventsListParams> eventsListParams = Arrays.asList(EventsListParams.featuredEvents(),
                EventsListParams.attendedEvents(false),
                EventsListParams.upcomingEvents(),
                EventsListParams.pastEvents()
        );

        // Adapters, groups and list params are matched by index
        for (int i = 0; i < eventAdapters.size(); i++) {
            BaseEventCardAdapter adapter = eventAdapters.get(i);
            HorizontalEventsGroup eventsGroup = horizontalEventsGroups.get(i);
            EventsListParams params = eventsListParams.get(i);
            // The lambda captures this iteration's params. The adapter and the group share one
            // action, so either "show all" control opens the same full list.
            rx.functions.Action0 showAllAction = () -> contentSwitcher().switchContent(ContentTypes.EVENTS_LIST, params);

            // Every row sends card clicks to the same handler, so the presenter decides what
            // happens for featured, attended, upcoming and past cards alike.
            adapter.setEventCardAction(this::onEventClicked);
            adapter.setShowAllAction(showAllAction);

            eventsGroup.setAdapter(adapter);
            eventsGroup.setShowAllAction(showAllAction);
            // A horizontal swipe in a row would otherwise start the vertical pull-to-refresh
            // gesture.
            eventsGroup.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Pull-to-refresh only while the horizontal list is idle
                    swipeRefreshLayout.setEnabled((newState == 0) ? true : false);
                }
            });

        }
        // The header stays a placeholder until the presenter calls setAppearence.
        headerView.showPlaceholder();
        setupSwipeToRefresh();
    }

    final void onEventClicked(Event event) {
        presenter.onEventClicked(event);
    }

    /**
     * Opens the full events list for the given params on the given fragment, the same switch that
     * each row's show-all lambda performs.
     */
    static void onShowAll(EventsHomeFragment fragment, EventsListParams params) {
        fragment.contentSwitcher().switchContent(ContentTypes.EVENTS_LIST, params);
    }

    @Override
    public void setAppearence(Appearance appearance) {
        headerView.setApperence(appearance, true);
    }

    private void setupSwipeToRefresh() {
        // A pull gesture only asks the presenter to reload. The spinner is stopped later, through
        // setReloading(false) or showContent.
        swipeRefreshLayout.setOnRefreshListener(() -> presenter.onRefreshed());
        swipeRefreshLayout.setColorSchemeResources(
                R.color.appearance_light_blue,
                R.color.appearance_green,
                R.color.appearance_yellow,
                R.color.appearance_red
        );
    }

    /**
     * Asks the given fragment's presenter to reload, as the pull-to-refresh listener does.
     */
    static void onRefresh(EventsHomeFragment fragment) {
        fragment.presenter.onRefreshed();
    }

    @Override
    public void setReloading(boolean isReloading) {
        swipeRefreshLayout.setRefreshing(isReloading);
    }

    @Override
    public void setAppColors(AppearanceSettings.Colors colors) {
        // Only the featured adapter takes the app colors. The three simple adapters are left
        // unchanged.
        featuredAdapter.setColors(colors);
    }

    @Override
    public void setFeaturedEvents(List<Event> events) {
        setEventsToList(events, featuredAdapter, featuredEventsGroup);
    }

    @Override
    public void setYourEvents(List<Event> events) {
        setEventsToList(events, yourAdapter, yourEventsGroup);
    }

    @Override
    public void setUpcomingEvents(List<Event> events) {
        setEventsToList(events, upcomingAdapter, upcomingEventsGroup);
    }

    @Override
    public void setPastEvents(List<Event> events) {
        setEventsToList(events, pastAdapter, pastEventsGroup);
    }

    /**
     * Expects a non-null list. With 8 events, the first 5 are shown and show-all is turned on in
     * both the adapter and the group. With 5 events, all are shown and show-all is off. With 0
     * events, the row is hidden.
     */
    private void setEventsToList(List<Event> events, BaseEventCardAdapter adapter, HorizontalEventsGroup horizontalEventsGroup) {
        // At most five events are shown; more turn on the "show all" action
        boolean isShowAll = false;
        if (events.size() > 5) {
            isShowAll = true;
            events = events.subList(0, 5);
        }
        adapter.setEvents(events);
        // Visibility is decided after truncation, but truncation never empties a list, so only an
        // empty input hides the row.
        horizontalEventsGroup.setVisibility(events.isEmpty() ? View.GONE : View.VISIBLE);
        adapter.showAll(isShowAll);
        horizontalEventsGroup.showAll(isShowAll);
    }

    @Override
    public void openEvent(Event event) {
        // The event is recorded as opened in the global preferences before MainActivity is started
        // with the app id and the event id as arguments.
        Intent intent = new Intent(getActivity(), MainActivity.class);
        Utils.eventOpened(event.id(), mGlobalPrefs);
        BaseAppActivity.putArgs(intent, appId, event.id());
        startActivity(intent);
    }

    @Override
    public void showAccessAlert() {
        Utils.showAlert(getBaseActivity(), getString(R.string.event_access_denied));
    }

    @Override
    public void openEventCardScreen(Event event) {
        contentSwitcher().switchContent(ContentTypes.EVENT_CARD, EventCardParams.forSimpleEvent(event.id()));
    }

    @Override
    public void showContent() {
        // Stops any pull-to-refresh spinner once the presenter reports that content has loaded.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showError() {
        // Snackbar needs the fragment's root view, so this only works while the view exists, which
        // holds while the presenter is attached.
        Snackbar.make(getView(), R.string.loading_error, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void setIsEmpty(boolean isEmpty) {
        // The empty layout is shown or hidden on its own. The rows are hidden separately, through
        // their own empty lists in setEventsToList.
        emptyLayout.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.search)
    void searchClicked() {
        // Search opens the events list with EventsListParams.allEvents().
        contentSwitcher().switchContent(ContentTypes.EVENTS_LIST, EventsListParams.allEvents());
    }

    @Override
    public void injectMembers(AppStageComponent appStageComponent) {
        // Fills appId, presenter and mGlobalPrefs. This must run before onStart, because onStart
        // calls the presenter.
        appStageComponent.inject(this);
    }
}
