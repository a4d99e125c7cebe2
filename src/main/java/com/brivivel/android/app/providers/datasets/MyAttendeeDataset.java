package com.brivivel.android.app.providers.datasets;

import android.content.SharedPreferences;

import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.providers.retroapi.RpcApi;

import rx.Observable;
import rx.subjects.AsyncSubject;
import rx.subjects.BehaviorSubject;

/**
 * The user's own attendee record in the event: null for a guest or for a user who has not joined
 * the event. The last record is kept and given to every new subscriber; the first subscriber
 * starts the first fetch when none has been made.
 */
public class MyAttendeeDataset {

    /** The user's attendee id in the stage, which the analytics reports carry; none for a guest. */
    public static final String PREF_ATTENDEE_ID = "myAttendeeId";

    private final RpcApi rpcApi;
    private final SharedPreferences preferences;
    /**
     * Starts empty on every start, since nothing is restored, so subscribers wait for the first
     * answer.
     */
    private final BehaviorSubject<Attendee> updates = BehaviorSubject.create();

    // the fetch under way, or null
    private AsyncSubject<Attendee> running;
    /**
     * Set only by a successful answer; after a failed fetch the next subscriber tries again.
     */
    private boolean fetched;

    /**
     * @param preferences the stage's preferences, where the attendee id is kept
     */
    public MyAttendeeDataset(RpcApi rpcApi, SharedPreferences preferences) {
        this.rpcApi = rpcApi;
        this.preferences = preferences;
    }

    /**
     * The last record (possibly null) at once, then every newer one. Never fails: a failed fetch
     * only leaves the last record in place.
     */
    public Observable<Attendee> getUpdates() {
        // Deferred so that the first fetch starts on subscription, not when getUpdates is called.
        return Observable.defer(() -> {
            loadIfNeeded();
            return updates.asObservable();
        });
    }

    /**
     * Fetches the record at once, whether or not the result is subscribed to. The result gives the
     * new record (which is also published to the updates), or the error, to any subscriber, also
     * to a late one.
     */
    public synchronized Observable<Attendee> update() {
        final AsyncSubject<Attendee> result = AsyncSubject.create();
        // The newest fetch counts as the running one; an older fetch ending later does not clear
        // it.
        running = result;
        rpcApi.myAttendee()
                .doOnNext(this::publish)
                .doOnTerminate(() -> finished(result))
                .subscribe(result);
        return result.asObservable();
    }

    private synchronized void loadIfNeeded() {
        if (!fetched && running == null) {
            update();
        }
    }

    private synchronized void publish(Attendee attendee) {
        fetched = true;
        // The id is written before subscribers hear of the record; a null value removes the key.
        preferences.edit().putString(PREF_ATTENDEE_ID, attendee != null ? attendee.id : null).apply();
        updates.onNext(attendee);
    }

    private synchronized void finished(AsyncSubject<Attendee> result) {
        if (running == result) {
            running = null;
        }
    }
}
