package com.brivivel.android.app.providers.datasets;

import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.model.events.EventsListResponse;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.utils.Utils;

import java.util.List;

import rx.Observable;
import rx.subjects.AsyncSubject;
import rx.subjects.BehaviorSubject;

/**
 * The events of the app stage as the server lists them, each with the user's own attendee record
 * in it. The last list is kept and given to every new subscriber; the first subscriber starts the
 * first fetch when none has been made.
 */
public class EventsReactiveDataset {

    private final RpcApi rpcApi;
    private final BehaviorSubject<EventsListResponse> updates = BehaviorSubject.create();

    // the fetch under way, or null
    private AsyncSubject<EventsListResponse> running;
    private boolean fetched;

    public EventsReactiveDataset(RpcApi rpcApi) {
        this.rpcApi = rpcApi;
    }

    /**
     * The last list at once, then every newer one. Never fails: a failed fetch only leaves the
     * last list in place.
     */
    public Observable<EventsListResponse> getUpdates() {
        return Observable.defer(() -> {
            loadIfNeeded();
            return updates.asObservable();
        });
    }

    /**
     * The events of each list of {@link #getUpdates()}.
     */
    public Observable<List<Event>> getEventUpdates() {
        // A response with null items gives an empty list.
        return getUpdates().map(response -> Utils.emptyIfNull(response.items));
    }

    /**
     * Fetches the list at once, whether or not the result is subscribed to. The result gives the
     * new list (which is also published to the updates), or the error, to any subscriber, also to
     * a late one.
     */
    public synchronized Observable<EventsListResponse> update() {
        final AsyncSubject<EventsListResponse> result = AsyncSubject.create();
        // Set before subscribing, so a fetch ending synchronously still clears it in finished().
        running = result;
        // Subscribed here, so the fetch runs even when the result is ignored; late subscribers
        // still get its result.
        rpcApi.eventsList()
                .doOnNext(this::publish)
                .doOnTerminate(() -> finished(result))
                .subscribe(result);
        return result.asObservable();
    }

    private synchronized void loadIfNeeded() {
        // Skipped after the first answer or while a fetch runs, so many subscribers share one
        // fetch.
        if (!fetched && running == null) {
            update();
        }
    }

    private synchronized void publish(EventsListResponse response) {
        fetched = true;
        updates.onNext(response);
    }

    private synchronized void finished(AsyncSubject<EventsListResponse> result) {
        // Only the newest fetch clears running; an older one ending later must not hide it.
        if (running == result) {
            running = null;
        }
    }
}
