package com.brivivel.android.app.mvp.events;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.model.IdAndRev;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.model.events.EventCard;
import com.brivivel.android.app.model.profile.Profile;
import com.brivivel.android.app.mvp.BasePresenter;
import com.brivivel.android.app.providers.datasets.EventsReactiveDataset;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.rpc.JsonRpcException;
import com.brivivel.android.app.ui.navigation.params.EventCardParams;

import java.util.List;

import rx.Completable;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter of an event's card. A listed event follows the events dataset; a hidden one comes
 * whole with the params, together with the code it was found by.
 * <p>
 * Joining takes a profile: a guest is asked to sign up, an incomplete profile to be completed.
 * The join sends the hidden event's code, or none; when the server answers "Permission denied"
 * the event wants its password, which the view asks for and which joins the event when accepted.
 * After a join the events are reloaded, so the other screens see the user checked in, and the
 * event opens.
 */
public class EventCardPresenterImpl extends BasePresenter<EventCardPresenter.View> implements EventCardPresenter {

    /**
     * The RPC error message of a join without the event's right password.
     */
    static final String PERMISSION_DENIED = "Permission denied";

    final EventsReactiveDataset eventsReactiveDataset;
    final ProfileReactiveDataset profileReactiveDataset;
    final RpcApi rpcApi;
    final com.yheriatovych.reductor.Cursor<AppearanceSettings.Colors> appColorsCursor;

    private EventCardParams params;
    /**
     * Null until the first update arrives; checkIn, buyTickets and openLocation do nothing until
     * then.
     */
    private Event event;

    /**
     * Work started by the user's actions; it ends with the binding.
     */
    private CompositeSubscription actions;

    public EventCardPresenterImpl(EventsReactiveDataset eventsReactiveDataset,
                                  ProfileReactiveDataset profileReactiveDataset,
                                  RpcApi rpcApi,
                                  com.yheriatovych.reductor.Cursor<AppearanceSettings.Colors> appColorsCursor) {
        this.eventsReactiveDataset = eventsReactiveDataset;
        this.profileReactiveDataset = profileReactiveDataset;
        this.rpcApi = rpcApi;
        this.appColorsCursor = appColorsCursor;
    }

    @Override
    public void init(EventCardParams params) {
        this.params = params;
    }

    @Override
    protected void bindView(View view, CompositeSubscription subscriptions) {
        // An unsubscribed CompositeSubscription unsubscribes whatever is added to it at once, so
        // each binding needs a fresh one.
        actions = new CompositeSubscription();
        subscriptions.add(actions);

        view.setAppColors(appColorsCursor.getState());

        subscriptions.add(eventUpdates()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    this.event = event;
                    view.onEventReceived(event);
                }, error -> timber.log.Timber.e(error, "can not show event %s", params.eventId())));
    }

    private Observable<Event> eventUpdates() {
        if (params.isHidden()) {
            // A hidden event is not in the dataset, so it is shown once from the params and never
            // updated.
            return Observable.just(params.event());
        }
        final String eventId = params.eventId();
        // A response without the event is skipped, not passed on as null, so the card keeps the
        // event it last showed.
        return eventsReactiveDataset.getEventUpdates()
                .map(events -> findEvent(events, eventId))
                .filter(event -> event != null);
    }

    /**
     * Null when no event has the id; eventId must not be null.
     */
    static Event findEvent(List<Event> events, String eventId) {
        for (Event event : events) {
            if (eventId.equals(event.id())) {
                return event;
            }
        }
        return null;
    }

    String eventId() {
        return params.eventId();
    }

    @Override
    public void checkIn() {
        // actions is null before the first bind, event before the first update.
        if (actions == null || event == null) {
            return;
        }

        // A joined event opens at once, without a new check-in.
        if (event.checkedIn()) {
            withView(view -> view.onOpenEvent(eventId(), false));
            return;
        }

        // A fresh profile, so that a sign up or a completed profile made meanwhile counts.
        actions.add(profileReactiveDataset.update()
                .first()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(EventCardProfileAction.create(this), EventCardShowErrorAction.create(this)));
    }

    final void join() {
        final String eventId = eventId();
        // Only a hidden event has a code; a listed one is joined without.
        final String code = params.isHidden() ? params.eventCode() : null;

        // A false or null answer fails the chain in joinedEvent and reaches handleError. The
        // reload runs only after a successful join, and its failure still lets the event open.
        actions.add(rpcApi.joinEvent(eventId, code)
                .map(joined -> joinedEvent(eventId, joined))
                .flatMap(joinedEvent -> reloadEvents().andThen(Observable.just(joinedEvent)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(EventCardUpdateAction.create(this, true), EventCardErrorAction.create(this)));
    }

    /**
     * The joined event. The server answers a join with a flag only, so only the id is known.
     */
    static IdAndRev joinedEvent(String eventId, Boolean joined) {
        // A refused join is an error, so the view hears that the check-in failed instead of
        // opening the event.
        if (joined == null || !joined) {
            throw new IllegalStateException("event " + eventId + " was not joined");
        }
        IdAndRev idAndRev = new IdAndRev();
        idAndRev.id = eventId;
        return idAndRev;
    }

    /**
     * Reloads the events; a failed reload is only logged, as the join itself went through.
     */
    final Completable reloadEvents() {
        // A failed reload becomes one null item through mapError, which toCompletable drops, so
        // the completable always completes.
        return eventsReactiveDataset.update()
                .onErrorReturn(ErrorMapperFunc.getInstance())
                .toCompletable();
    }

    @Override
    public void onCodeVerified() {
        // Nothing can run before the first bind, as actions does not exist yet.
        if (actions == null) {
            return;
        }
        // The password screen has joined the event already.
        actions.add(reloadEvents()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> withView(view -> view.onOpenEvent(eventId(), true))));
    }

    @Override
    public void buyTickets() {
        if (event == null || TextUtils.isEmpty(event.card().ticketsUrl)) {
            return;
        }
        withView(view -> view.onBuyTickets(event.card().ticketsUrl));
    }

    /**
     * A map app at the venue's coordinates, or at its address when the card has no coordinates.
     */
    @Override
    public void openLocation() {
        if (event == null) {
            return;
        }
        final Intent intent = new Intent(Intent.ACTION_VIEW, locationUri(event.card()));
        withView(view -> view.onOpenLocation(intent));
    }

    static Uri locationUri(EventCard card) {
        // The venue, or the event's name when the venue is empty.
        String label = !TextUtils.isEmpty(card.venue()) ? card.venue() : card.name();
        // 0,0 is taken as no coordinates, so a venue at exactly 0,0 is looked up by its address.
        // With lat 48.2, lng 16.37 and venue "Hall A": geo:48.2,16.37?q=48.2%2C16.37(Hall%20A).
        if (card.lat() == 0 && card.lng() == 0) {
            // Without an address, the label is searched for instead.
            return Uri.parse("geo:0,0?q=" + Uri.encode(card.address() != null ? card.address() : label));
        }
        String point = card.lat() + "," + card.lng();
        return Uri.parse("geo:" + point + "?q=" + Uri.encode(point + "(" + label + ")"));
    }

    // The members below are the steps of the chains above, each called through its own class.

    /**
     * What the user's profile allows: signing up first, completing the profile first, or the join.
     */
    static void openProfile(EventCardPresenterImpl presenter, Profile profile) {
        // A null profile is a guest.
        if (profile == null) {
            presenter.withView(view -> view.onLoginRequired(presenter.eventId()));
        } else if (!profile.isComplete()) {
            presenter.withView(EventCardPresenter.View::onCompleteProfile);
        } else {
            presenter.join();
        }
    }

    /**
     * Opens the joined event; isCheckin is true when the join came from this card.
     */
    static void updateEnabled(EventCardPresenterImpl presenter, boolean isCheckin, IdAndRev joinedEvent) {
        presenter.withView(view -> view.onOpenEvent(joinedEvent.id, isCheckin));
    }

    /**
     * A join refused for the password asks for it; any other failure is shown.
     */
    static void handleError(EventCardPresenterImpl presenter, Throwable error) {
        // Only an RPC error with exactly this message asks for the password; any other error, even
        // an RPC one, is shown.
        if (error instanceof JsonRpcException
                && PERMISSION_DENIED.equals(((JsonRpcException) error).mRpcError.message)) {
            presenter.withView(view -> view.onEventCodeRequested(presenter.eventId()));
        } else {
            showError(presenter, error);
        }
    }

    static void showError(EventCardPresenterImpl presenter, Throwable error) {
        presenter.withView(view -> view.onCheckInFailed(error));
    }

    /**
     * Logs a failed reload and yields null, which the completable drops, so the join still opens
     * the event.
     */
    static Object mapError(Throwable error) {
        timber.log.Timber.e(error, "can not reload events after joining");
        return null;
    }
}
