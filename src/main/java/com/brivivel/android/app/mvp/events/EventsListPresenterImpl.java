package com.brivivel.android.app.mvp.events;

import android.util.Pair;

import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.model.events.EventsListResponse;
import com.brivivel.android.app.mvp.BasePresenter;
import com.brivivel.android.app.providers.datasets.EventsReactiveDataset;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.subjects.BehaviorSubject;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter of one events list. The list of the view's type follows the events dataset and the
 * search query: featured events in the response's featured order, past events latest first, the
 * others by start date. Results reach the view through withView, so a reload or a checkout that
 * ends after the view is gone is dropped.
 */
public class EventsListPresenterImpl extends BasePresenter<EventsListPresenter.View> implements EventsListPresenter {

    final EventsReactiveDataset eventsReactiveDataset;
    final RpcApi rpcApi;
    final KeenHelper keenHelper;

    /**
     * The query outlives the view, so a list rebound after a stop keeps its search.
     */
    private final BehaviorSubject<String> querySubject = BehaviorSubject.create((String) null);

    public EventsListPresenterImpl(EventsReactiveDataset eventsReactiveDataset,
                                   RpcApi rpcApi,
                                   KeenHelper keenHelper) {
        this.eventsReactiveDataset = eventsReactiveDataset;
        this.rpcApi = rpcApi;
        this.keenHelper = keenHelper;
    }

    @Override
    protected void bindView(View view, CompositeSubscription subscriptions) {
        // Read once here; a view changing its type is seen only on the next bind.
        final View.Type type = view.getViewType();

        // The result is ignored; fresh events arrive through getUpdates below.
        subscriptions.add(eventsReactiveDataset.update().subscribe(RxUtils.nop()));

        // Each new response or query replaces the list being filtered.
        subscriptions.add(Observable.switchOnNext(Observable.combineLatest(
                eventsReactiveDataset.getUpdates().map(response -> sortedEvents(type, response)),
                querySubject.asObservable().distinctUntilChanged(),
                EventsListCombineFunc.create(this, type)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(EventsListUpdateAction.create(this), error -> {
                    // An error ends the chain: after it the list no longer follows the events
                    // until the next bind.
                    logError((Throwable) error);
                    withView(EventsListErrorViewAction.getInstance());
                }));
    }

    @Override
    public void searchBy(String query) {
        querySubject.onNext(query);
    }

    /**
     * Leaves the event, reports it and reloads the events, which drops it from the user's list.
     * The spinner runs meanwhile; a failure is only logged.
     */
    @Override
    public void checkoutEvent(Event event) {
        // Not added to the binding's subscriptions, so the checkout runs on after the view is
        // unbound; only its view calls are dropped.
        withView(EventsListViewAction.getInstance());

        // defer runs the report and the reload only after the checkout completes, so a failed
        // checkout skips both; the spinner stops on success and on failure.
        rpcApi.checkoutEvent(event.id())
                .andThen(Observable.defer(EventsListFetchCallable.create(this, event)))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(EventsListErrorAction.getInstance())
                .doOnTerminate(EventsListCompleteAction.create(this))
                .subscribe(RxUtils.nop());
    }

    @Override
    public void refresh() {
        // materialize turns an error into a notification, so a subscriber without an error handler
        // gets every outcome. Not tied to the binding.
        eventsReactiveDataset
                .update()
                .materialize()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(EventsListSubscribeAction.create(this));
    }

    /**
     * The response's events in the order of the list type. The response's own list is copied, as
     * other screens read it too.
     */
    static List<Event> sortedEvents(View.Type type, EventsListResponse response) {
        // Null items give an empty list.
        List<Event> events = new ArrayList<>(Utils.emptyIfNull(response.items));
        // By start date first: Collections.sort is stable, so featured events of equal order stay
        // by start date, and reversing gives past events latest first (days 1, 5, 9 become 9, 5,
        // 1).
        Collections.sort(events, EventStartDateComparator.getInstance());

        if (type == View.Type.featured) {
            Collections.sort(events, Utils.compareBy(FeaturedOrderFunc.create(response)));
        } else if (type == View.Type.past) {
            Collections.reverse(events);
        }
        return events;
    }

    /**
     * Whether the event belongs to the list of the type and matches the query.
     */
    static Func1 filterOf(View.Type type, String query) {
        // Read when the filter is built, that is for each new response or query, so a list left
        // open past midnight keeps the old split until then.
        org.threeten.bp.LocalDate today = org.threeten.bp.LocalDate.now();
        switch (type) {
            case attended:
                return EventsListEventKeyFunc.create(query);
            case featured:
                return EventsListFeaturedOrderFunc.create(query);
            case upcoming:
                return EventsListDateFilterFunc.create(today, query);
            case past:
                return EventsListReloadFunc.create(today, query);
            default:
                // The "all" list.
                return EventsListCheckFunc.create(query);
        }
    }

    static boolean matches(String query, Event event) {
        return Utils.match(query, event.card().name()) || Utils.match(query, event.card().venue());
    }

    static boolean isPast(org.threeten.bp.LocalDate date, Event event) {
        org.threeten.bp.LocalDate endDate = event.card().endDate();
        // An event without an end date is never past and stays upcoming. One ending today is
        // upcoming too, as the end must be before the date.
        return endDate != null && endDate.isBefore(date);
    }

    // The members below are the steps of the chains above, each called through its own class.

    /**
     * Filter of the "all" list: the query alone.
     */
    static Boolean checkValue(String query, Event event) {
        return matches(query, event);
    }

    /**
     * Filter of the "attended" list: the events the user has joined.
     */
    static Boolean eventKeyOf(String query, Event event) {
        return event.checkedIn() && matches(query, event);
    }

    /**
     * Filter of the "featured" list.
     */
    static Boolean featuredOrderOf(String query, Event event) {
        return event.card().isFeatured() && matches(query, event);
    }

    /**
     * Filter of the "upcoming" list: events not ended before the date.
     */
    static Boolean filterByDate(org.threeten.bp.LocalDate date, String query, Event event) {
        return !isPast(date, event) && matches(query, event);
    }

    /**
     * Filter of the "past" list: events ended before the date.
     */
    static Boolean reloadByDate(org.threeten.bp.LocalDate date, String query, Event event) {
        return isPast(date, event) && matches(query, event);
    }

    /**
     * The list of the type for the query, paired with the query.
     */
    static Observable<Pair<List<Event>, String>> combine(EventsListPresenterImpl presenter,
                                                         View.Type type, List<Event> events, String query) {
        // One filter is built for each list and query, and all the events of that list pass
        // through it.
        return Observable.from(events)
                .filter(filterOf(type, query))
                .toList()
                .map(EventsListValueFunc.create(query));
    }

    static Pair<List<Event>, String> applyValue(String query, List<Event> events) {
        return Pair.create(events, query);
    }

    static void updatePair(EventsListPresenterImpl presenter, Pair<List<Event>, String> pair) {
        presenter.withView(EventsListPairAction.create(pair));
    }

    /**
     * Shows the list; when it is empty, the empty search while searching, else the empty state.
     */
    static void showPair(Pair<List<Event>, String> pair, View view) {
        List<Event> events = pair.first;
        String query = pair.second;

        view.renderEvents(events);
        // A set query shows the empty search with the query, instead of the empty state.
        if (query != null) {
            view.showEmptySearch(events.isEmpty(), query);
        } else {
            view.showEmptyState(events.isEmpty());
        }
    }

    static Observable<?> fetchEvent(EventsListPresenterImpl presenter, Event event) {
        // Reported only once the checkout has succeeded, before the reload starts.
        presenter.keenHelper.reportCheckout(event.id());
        return presenter.eventsReactiveDataset.update();
    }

    static void onFetchComplete(EventsListPresenterImpl presenter) {
        presenter.withView(EventsListViewRefreshAction.getInstance());
    }

    /**
     * Ends the pull to refresh when the reload ends, whether it failed or not.
     */
    static void onSubscribed(EventsListPresenterImpl presenter, rx.Notification<?> notification) {
        if (notification.isOnError()) {
            logError(notification.getThrowable());
        }
        // An item is not the end; the spinner stops once, on the completion or on the error.
        if (!notification.isOnNext()) {
            presenter.withView(EventsListViewRefreshAction.getInstance());
        }
    }

    static void logError(Throwable error) {
        timber.log.Timber.e(error, "events list");
    }

    static void showLoading(View view) {
        view.setReloading(true);
    }

    static void refreshView(View view) {
        view.setReloading(false);
    }

    /**
     * The events could not be read: the list shows none.
     */
    static void showErrorView(View view) {
        // The spinner stops too, since the chain that failed will not deliver again.
        view.setReloading(false);
        view.renderEvents(Collections.<Event>emptyList());
        view.showEmptyState(true);
    }
}
