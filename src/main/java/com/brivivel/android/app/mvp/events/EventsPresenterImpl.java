/*
 * Drives the events screen. While a view is bound it starts an events update, passes config
 * appearance and cursor colors to the view, and listens for event list updates on the Android main
 * thread. Each update goes to EventsResponseAction, which sorts and splits the events using
 * isPastEvent and filter and shows the result through withView; errors go to ShowErrorAction.
 * onRefreshed reloads configs and events and stops the reload indicator once the update stream
 * ends. onEventClicked routes a tap by the event's access and checked-in state.
 */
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

public class EventsPresenterImpl extends BasePresenter<EventsPresenter.View> implements EventsPresenter {

    private final EventsReactiveDataset eventsReactiveDataset;
    private final AppConfigsProvider appConfigsProvider;
    private final com.yheriatovych.reductor.Cursor<AppearanceSettings.Colors> appColorsCursor;

    public EventsPresenterImpl(EventsReactiveDataset eventsReactiveDataset,
                               AppConfigsProvider appConfigsProvider,
                               com.yheriatovych.reductor.Cursor<AppearanceSettings.Colors> appColorsCursor) {
        this.eventsReactiveDataset = eventsReactiveDataset;
        this.appConfigsProvider = appConfigsProvider;
        this.appColorsCursor = appColorsCursor;
    }

    @Override
    protected void bindView(EventsPresenter.View view, rx.subscriptions.CompositeSubscription subscriptions) {
        // Subscribing here only starts the update and its values are ignored; the subscription is
        // added to the composite so it can be unsubscribed with the others.
        subscriptions.add(eventsReactiveDataset.update().subscribe(RxUtils.nop()));

        subscriptions.add(appConfigsProvider
                .appStageConfigUpdates()
                .subscribe(AppConfigViewAction.create(view)));

        // Read once from the cursor's current state at bind time; later color changes are not
        // observed here.
        view.setAppColors(appColorsCursor.getState());

        subscriptions.add(eventsReactiveDataset
                .getUpdates()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(EventsResponseAction.create(EventsPresenterImpl.this),
                        ShowErrorAction.create(view)));
    }

    /**
     * Past only when an end date exists and falls strictly before the given date; with the date on
     * the 10th, an end on the 9th is past, while an end on the 10th or no end date is not.
     */
    final Boolean isPastEvent(org.threeten.bp.LocalDate date, Event event) {
        org.threeten.bp.LocalDate endDate = event.card().endDate();
        return endDate != null && endDate.isBefore(date);
    }

    // Synchronously collects the events of the list that match the predicate
    final List<Event> filter(Func1<Event, Boolean> predicate, List<Event> list) {
        // Blocks until the whole list has been filtered; single() always gets exactly one item
        // because toList emits one list, even when nothing matches.
        return (List) rx.Observable.from(list)
                .filter(predicate)
                .toList()
                .toBlocking()
                .single();
    }

    @Override
    public void onRefreshed() {
        appConfigsProvider.reload();

        // materialize turns values, completion and errors into Notifications, so
        // ReloadEventsAction stops the reloading indicator even when the update fails.
        eventsReactiveDataset
                .update()
                .materialize()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ReloadEventsAction.create(EventsPresenterImpl.this));
    }

    @Override
    public void onEventClicked(Event event) {
        View view = getView();
        if (view == null) throw new IllegalStateException("view == null");

        Boolean checkedIn = (Boolean) Utils.nullSafe(CheckedInCallable.create(event), false);

        // Access is checked before check-in: no access always shows the alert, check-in with
        // access opens the event, and access without check-in opens the event card.
        if (checkedIn && event.access()) {
            view.openEvent(event);
        } else if (!event.access()) {
            view.showAccessAlert();
        } else {
            view.openEventCardScreen(event);
        }
    }
}
