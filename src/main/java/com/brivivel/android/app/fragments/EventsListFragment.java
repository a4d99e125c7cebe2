/*
 * Shows one category of events as a vertical, searchable and refreshable list, with the category
 * read from the EventsListParams that the fragment was opened with. onViewCreated builds the
 * adapter: the checkout button appears only for attended events, and item clicks either open the
 * event, show an access alert or open its event card. Between onStart and onStop, the presenter is
 * attached and the base class's search query stream is forwarded to presenter.searchBy. The
 * presenter answers with renderEvents, the two empty-state methods and setReloading. For the "all"
 * type, the search action opens expanded, and closing search leaves the screen.
 */
package com.brivivel.android.app.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.MainActivity;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.adapters.events.ListEventCardAdapter;
import com.brivivel.android.app.dagger.annotations.AppId;
import com.brivivel.android.app.dagger.annotations.ForApplication;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.SearchableFragment;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.mvp.events.EventsListPresenter;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.ParametrizedFragment;
import com.brivivel.android.app.ui.navigation.params.EventCardParams;
import com.brivivel.android.app.ui.navigation.params.EventsListParams;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.DataUtils;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.decorators.TwoWayDividerDecoration;
import com.brivivel.android.app.widget.progress.MaterialProgressView;

import java.util.List;

import javax.inject.Inject;

public class EventsListFragment extends SearchableFragment
        implements EventsListPresenter.View, ParametrizedFragment<EventsListParams>, AppStageInjectable {

    @Inject
    @AppId
    String appId;

    @Inject
    EventsListPresenter presenter;

    @Inject
    @ForApplication
    SharedPreferences globalPrefs;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.empty_text)
    TextView emptyTextView;

    @BindView(R.id.progress_wheel)
    MaterialProgressView progressView;

    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindDrawable(R.drawable.ic_events_empty)
    Drawable emptyEvents;

    @BindDrawable(R.drawable.ic_search_empty)
    Drawable emptySearch;

    /**
     * Created in onViewCreated and filled only through renderEvents.
     */
    private ListEventCardAdapter eventsAdapter;
    // Holds the search query subscription while the fragment is started
    private rx.subscriptions.SerialSubscription serialSubscription = new rx.subscriptions.SerialSubscription();

    @Override
    public void onStart() {
        super.onStart();
        presenter.attachView(this);

        // Every query emitted by the base class's search stream is forwarded to the presenter
        // while the fragment is started.
        rx.Subscription subscription = searchObs.subscribe(query -> presenter.searchBy(query));
        // SerialSubscription unsubscribes the subscription it held before, so repeated start
        // cycles never leave two search forwarders running.
        serialSubscription.set(subscription);
    }

    static void onSearchQuery(EventsListFragment fragment, String query) {
        fragment.presenter.searchBy(query);
    }

    @Override
    public void onStop() {
        // Replacing the subscription with an empty one unsubscribes the search forwarder before
        // the presenter is detached, so no query reaches a detached presenter.
        serialSubscription.set(rx.subscriptions.Subscriptions.empty());
        presenter.detachView();
        super.onStop();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_events;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The progress wheel stays visible until the first renderEvents call hides it.
        progressView.show();

        eventsAdapter = new ListEventCardAdapter(getActivity());
        // Only the attended list ("your events") offers checkout.
        eventsAdapter.showCheckout(getViewType() == Type.attended);
        // Checkout always asks for confirmation first. Cancel does nothing, and Leave checks the
        // network before calling the presenter.
        eventsAdapter.setCheckoutAction(event -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(getString(R.string.leaving_confirmation_question, event.card().name()));
            builder.setNegativeButton(android.R.string.cancel, null);
            builder.setPositiveButton(R.string.leave, (dialog, which) -> {
                if (!Utils.isNetworkAvailable(getActivity())) {
                    Utils.showAlert(getActivity(), getString(R.string.alert),
                            getString(R.string.no_internet_connection));
                } else {
                    presenter.checkoutEvent(event);
                }
            });
            builder.create().show();
        });
        // Example: an event with access that is not checked in opens its card. A checked-in event
        // without access shows the access-denied alert, because the first branch needs both
        // conditions.
        eventsAdapter.setOnItemClickListener(event -> {
            // Checked-in events with access open directly; others show the event card
            if ((Boolean) Utils.nullSafe(() -> event.attendee().checkedIn, Boolean.valueOf(false)) && event.access()) {
                Intent intent = new Intent(getActivity(), MainActivity.class);
                Utils.eventOpened(event.id(), globalPrefs);
                BaseAppActivity.putArgs(intent, appId, event.id());
                startActivity(intent);
            } else if (!event.access()) {
                Utils.showAlert(getBaseActivity(), getString(R.string.event_access_denied));
            } else {
                contentSwitcher()
                        .switchContent(ContentTypes.EVENT_CARD, EventCardParams.forSimpleEvent(event.id()));
            }
        });

        recyclerView.setAdapter(eventsAdapter);
        recyclerView.addItemDecoration(
                new TwoWayDividerDecoration(getActivity(),
                        getResources().getDrawable(R.drawable.divider_guide_section_header),
                        getResources().getDrawable(R.drawable.divider_guide_list),
                        1));

        setupSwipeToRefresh(swipeRefreshLayout);

        // For the "all" type, this fragment works as a search screen, so closing the search view
        // goes back. Other types stay open.
        addSubscription(mSearchClosedObservable.subscribe(closed -> {
            if (getViewType() == Type.all) {
                getBaseActivity().onBackPressed();
            }
        }));
    }

    /**
     * Builds the same leave-confirmation dialog as the checkout lambda in onViewCreated, for the
     * given fragment.
     */
    static void onCheckoutClick(EventsListFragment fragment, Event event) {
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
        builder.setMessage(fragment.getString(R.string.leaving_confirmation_question, event.card().name()));
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.setPositiveButton(R.string.leave, (dialog, which) -> onCheckoutConfirmed(fragment, event, dialog, which));
        builder.create().show();
    }

    /**
     * With no network, shows the no-connection alert. Otherwise, asks the presenter to check out
     * the event. The dialog and which arguments are not read.
     */
    static void onCheckoutConfirmed(EventsListFragment fragment, Event event, DialogInterface dialog, int which) {
        if (!Utils.isNetworkAvailable(fragment.getActivity())) {
            Utils.showAlert(fragment.getActivity(), fragment.getString(R.string.alert),
                    fragment.getString(R.string.no_internet_connection));
        } else {
            fragment.presenter.checkoutEvent(event);
        }
    }

    /**
     * Reads attendee().checkedIn directly. onEventClick calls it through Utils.nullSafe, with
     * false as the fallback.
     */
    static Boolean isCheckedIn(Event event) {
        return event.attendee().checkedIn;
    }

    /**
     * Follows the same three-way rule as the item-click lambda in onViewCreated, using the given
     * fragment's fields.
     */
    static void onEventClick(EventsListFragment fragment, Event event) {
        if ((Boolean) Utils.nullSafe(() -> isCheckedIn(event), Boolean.valueOf(false)) && event.access()) {
            Intent intent = new Intent(fragment.getActivity(), MainActivity.class);
            Utils.eventOpened(event.id(), fragment.globalPrefs);
            BaseAppActivity.putArgs(intent, fragment.appId, event.id());
            fragment.startActivity(intent);
        } else if (!event.access()) {
            Utils.showAlert(fragment.getBaseActivity(), fragment.getString(R.string.event_access_denied));
        } else {
            fragment.contentSwitcher()
                    .switchContent(ContentTypes.EVENT_CARD, EventCardParams.forSimpleEvent(event.id()));
        }
    }

    /**
     * For the "all" type, leaves the screen when search closes. Any other type keeps it open.
     */
    static void onSearchClosed(EventsListFragment fragment, Void closed) {
        if (fragment.getViewType() == Type.all) {
            fragment.getBaseActivity().onBackPressed();
        }
    }

    private void setupSwipeToRefresh(SwipeRefreshLayout swipeRefreshLayout) {
        // Pull-to-refresh asks the presenter to refresh. The spinner is turned off later, through
        // setReloading(false).
        swipeRefreshLayout.setOnRefreshListener(() -> presenter.refresh());
        swipeRefreshLayout.setColorSchemeResources(
                R.color.appearance_light_blue,
                R.color.appearance_green,
                R.color.appearance_yellow,
                R.color.appearance_red
        );
    }

    static void onRefresh(EventsListFragment fragment) {
        fragment.presenter.refresh();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Expanding the search item for the "all" type opens the search field as soon as the menu
        // is prepared.
        if (getViewType() == Type.all) {
            android.support.v4.view.MenuItemCompat.expandActionView(menu.findItem(R.id.action_search));
        }
    }

    @Override
    public String getTitle(Context context) {
        String title;

        // Types with no case, such as all, get an empty title.
        switch (getViewType()) {
            case attended:
                title = context.getString(R.string.your_events);
                break;
            case featured:
                title = context.getString(R.string.featured_events);
                break;
            case upcoming:
                title = context.getString(R.string.upcoming);
                break;
            case past:
                title = context.getString(R.string.past_events);
                break;
            default:
                title = "";
                break;
        }

        return title;
    }

    @Override
    public void injectMembers(AppStageComponent appStageComponent) {
        appStageComponent.inject(this);
    }

    @Override
    public void setReloading(boolean isReloading) {
        swipeRefreshLayout.setRefreshing(isReloading);
    }

    @Override
    public void showEmptySearch(boolean isEmpty, String query) {
        // The empty text and the list swap visibility together. The search drawable and the query
        // text are set even when isEmpty is false, while the text stays hidden.
        swipeRefreshLayout.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        emptyTextView.setCompoundDrawablesWithIntrinsicBounds(null, emptySearch, null, null);
        emptyTextView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        emptyTextView.setText(getString(R.string.no_results_found_for_s, query));
    }

    @Override
    public void showEmptyState(boolean isEmpty) {
        swipeRefreshLayout.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        // Same swap as showEmptySearch, but with the no-events drawable and text.
        emptyTextView.setCompoundDrawablesWithIntrinsicBounds(null, emptyEvents, null, null);
        emptyTextView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        emptyTextView.setText(R.string.no_events);
    }

    @Override
    public void renderEvents(List<Event> events) {
        progressView.hide();
        if (getViewType() == Type.attended) {
            // Only the attended list is regrouped through DataUtils.sortEvents. Every other type
            // keeps the presenter's order.
            DataUtils.SortedData<Event> eventDataUtils = DataUtils.sortEvents(getActivity(),
                    events);
            eventsAdapter.setItems(eventDataUtils);
        } else {
            eventsAdapter.setItems(events);
        }
    }

    @Override
    public Type getViewType() {
        // Reads the type from the params each time, so the params must be set before
        // onViewCreated, onPrepareOptionsMenu or getTitle run.
        return ((EventsListParams) getParams(this)).type();
    }
}
