package com.brivivel.android.app.mvp.events;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.mvp.BasePresenter;
import com.brivivel.android.app.providers.datasets.AppConfigsProvider;
import com.brivivel.android.app.providers.datasets.EventsReactiveDataset;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * Presenter for the events screen: it splits the loaded events into featured, checked-in, upcoming
 * and past lists and routes clicks by access and check-in state.
 */
public class EventsPresenterImpl extends BasePresenter<EventsPresenter.View> implements EventsPresenter {

    private final EventsReactiveDataset eventsReactiveDataset;
    private final AppConfigsProvider appConfigsProvider;
    private final com.f.a.e_2<AppearanceSettings.Colors> appColorsCursor;

    public EventsPresenterImpl(EventsReactiveDataset eventsReactiveDataset,
                               AppConfigsProvider appConfigsProvider,
                               com.f.a.e_2<AppearanceSettings.Colors> appColorsCursor) {
        this.eventsReactiveDataset = eventsReactiveDataset;
        this.appConfigsProvider = appConfigsProvider;
        this.appColorsCursor = appColorsCursor;
    }

    @Override
    protected void bindView(EventsPresenter.View view, rx.i.b_2 subscriptions) {
        // The update result is ignored; fresh data arrives through getUpdates below, so this only
        // starts a refresh when the view binds.
        subscriptions.a(eventsReactiveDataset.update().a(RxUtils.nop()));

        subscriptions.a(appConfigsProvider
                .appStageConfigUpdates()
                .d(AppConfigViewAction.create(view)));

        // The colors are read once at bind time rather than subscribed to, so later color changes
        // reach the view only on the next bind.
        view.setAppColors(appColorsCursor.a());

        // Results are delivered on the main thread because both the response action and the error
        // action touch the view.
        subscriptions.a(eventsReactiveDataset
                .getUpdates()
                .a(AndroidSchedulers.mainThread())
                .a(EventsResponseAction.create(EventsPresenterImpl.this),
                        ShowErrorAction.create(view)));
    }

    /**
     * An event with no end date never counts as past, so it always falls into the upcoming list.
     */
    final Boolean isPastEvent(org.a.a.g date, Event event) {
        org.a.a.g endDate = event.card().endDate();
        // Strict comparison: an event ending exactly at the given date is not yet past.
        return endDate != null && endDate.d(date);
    }

    // Synchronously collects the events of the list that match the predicate
    final List<Event> filter(Func1<Event, Boolean> predicate, List<Event> list) {
        // Blocks until the source completes, which is immediate here because the source is a fixed
        // in-memory list.
        return (List) rx.f_2.a(list)
                .f(predicate)
                .w()
                .v()
                .b();
    }

    @Override
    public void onRefreshed() {
        // The config reload is fired and forgotten; its result reaches the view only through the
        // appStageConfigUpdates subscription.
        appConfigsProvider.reload();

        // This subscription is not added to the bound subscriptions, so it keeps running after the
        // view unbinds; ReloadEventsAction goes through withView for that reason.
        eventsReactiveDataset
                .update()
                .n()
                .a(AndroidSchedulers.mainThread())
                .d(ReloadEventsAction.create(EventsPresenterImpl.this));
    }

    @Override
    public void onEventClicked(Event event) {
        // A click can only come from a bound view, so a missing view here is treated as a broken
        // state rather than ignored.
        View view = getView();
        if (view == null) throw new IllegalStateException("view == null");

        // A null checked-in value counts as not checked in.
        Boolean checkedIn = (Boolean) Utils.nullSafe(CheckedInCallable.create(event), false);

        // Access is checked first in effect: without access the alert is shown even for a
        // checked-in event.
        if (checkedIn && event.access()) {
            view.openEvent(event);
        } else if (!event.access()) {
            view.showAccessAlert();
        } else {
            view.openEventCardScreen(event);
        }
    }
}
